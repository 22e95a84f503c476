package z0;

/** Stand-in for the media engine's assertions, media3's Assertions (a renderer, not rebuilt). */
public final class Assertions {
    /** Throws IllegalStateException unless the state holds. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
