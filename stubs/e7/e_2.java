package e7;

import android.util.Log;

/** Stand-in for the renamed ORM's log: writes to android.util.Log at the given level. */
public final class e_2 {

    public enum a_2 {
        W(Log.WARN);

        final int priority;

        a_2(int priority) {
            this.priority = priority;
        }
    }

    public static void a(a_2 level, String message, Throwable error) {
        Log.println(level.priority, "ORM", error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
