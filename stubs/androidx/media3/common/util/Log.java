package androidx.media3.common.util;

/** Stand-in for the media library's logger: hands each line to android.util.Log. */
public final class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
