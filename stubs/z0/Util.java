package z0;

/** Stand-in for the media engine's utilities, media3's Util (a renderer, not rebuilt). */
public final class Util {
    /** Milliseconds to microseconds. */
    public static long msToUs(long ms) {
        return ms * 1000;
    }
}
