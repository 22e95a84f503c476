package org.webrtc;

import android.util.Log;

/** Stand-in for WebRTC's log facade: hands on to android.util.Log. */
public class Logging {
    public static void e(String tag, String message) {
        // WebRTC's Logging goes through its own logger, not straight to Log.
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
