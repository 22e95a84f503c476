package z0;

/** Stand-in for the media engine's assertions (a renderer, not rebuilt). */
public final class Assertions {
    /** Throws IllegalStateException unless the state holds. */
    public static void d(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
