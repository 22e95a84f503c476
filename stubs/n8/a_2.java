package n8;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for the renamed Android schedulers holder: a is the main-thread scheduler. */
public final class a_2 {

    /** Runs its work on the main looper. */
    public static final Scheduler a = Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));
}
