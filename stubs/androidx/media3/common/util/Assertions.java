package androidx.media3.common.util;

/** Stand-in for the media library's Assertions: argument checks only. */
public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
