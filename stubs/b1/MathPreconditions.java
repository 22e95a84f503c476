package b1;

/** Stand-in for a renamed math-library helper: the argument checks that LongMath calls. */
public final class MathPreconditions {
    /** Refuses a negative value, naming the argument. */
    public static long checkNonNegative(String role, long x) {
        if (x < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }
}
