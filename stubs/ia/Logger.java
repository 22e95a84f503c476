package ia;

import android.util.Log;

/** Stand-in for the renamed logging facade's logger: writes errors to android.util.Log. */
public final class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void error(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
