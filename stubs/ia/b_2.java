package ia;

import android.util.Log;

/** Stand-in for the renamed logging facade's logger: writes errors to android.util.Log. */
public final class b_2 {

    private final String tag;

    b_2(String tag) {
        this.tag = tag;
    }

    public void c(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void d(Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
