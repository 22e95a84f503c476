package com.raizlabs.android.dbflow.config;

import android.util.Log;

/** Stand-in for DBFlow's FlowLog: writes to android.util.Log at the given level. */
public final class FlowLog {

    public enum Level {
        W(Log.WARN);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    /**
     * This always logs; DBFlow skips levels below its minimum.
     */
    public static void log(Level level, String message, Throwable error) {
        Log.println(level.priority, "ORM", error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
