package androidx.media3.common.util;

/** Stand-in for the media library's Util: time conversion only. */
public final class Util {
    public static long usToMs(long timeUs) {
        // Media3 passes C.TIME_UNSET through unchanged.
        return timeUs / 1000;
    }

    /** Milliseconds to microseconds. */
    public static long msToUs(long ms) {
        return ms * 1000;
    }
}
