package z0;

/** Stand-in for the media engine's utilities (a renderer, not rebuilt). */
public final class Util {
    /** Milliseconds to microseconds. */
    public static long J(long ms) {
        return ms * 1000;
    }
}
