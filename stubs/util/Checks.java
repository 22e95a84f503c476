package util;

/** Stand-in for a renamed glob library's check helper: tells whether a reference is set. */
public final class Checks {
    public static boolean check(Object reference) {
        return reference != null;
    }
}
