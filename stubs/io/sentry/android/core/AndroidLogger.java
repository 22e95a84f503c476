package io.sentry.android.core;

import android.util.Log;

/** Stand-in for the error-reporting client's Android logger: its messages go to Android's log. */
public class AndroidLogger {
    public void log(String message) {
        Log.i("Sentry", message);
    }
}
