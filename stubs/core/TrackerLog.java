package core;

import android.util.Log;

import logging.TrackerLogHandler;

/** Stand-in for the analytics tracker's log: writes to Android's log and hands on to the set handler. */
public final class TrackerLog {
    public static volatile TrackerLogHandler handler;

    public static void debug(String tag, String message, Object... args) {
        String text = String.format(message, args);
        Log.d(tag, text);
        if (handler != null) {
            handler.onLog(tag, text);
        }
    }

    static void event(String tag, String message) {
        Log.v(tag, message);
        if (handler != null) {
            handler.onEvent(tag, message);
        }
    }
}
