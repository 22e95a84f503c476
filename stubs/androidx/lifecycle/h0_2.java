package androidx.lifecycle;

/** Stand-in for a renamed library helper class: argument checks and conversions its callers use. */
public final class h0_2 {
    /** Checks that a buffer size or prefetch is positive, as the reactive operators require. */
    public static int d(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
