package util;

import android.os.Looper;

/** Stand-in for a renamed thread-check helper: the audio routing calls must run on the main thread. */
public final class ThreadChecker {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }
}
