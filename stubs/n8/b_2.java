package n8;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

/** Stand-in for the renamed Android main-thread scheduler: runs its work on the main looper. */
public final class b_2 extends m8.e_2 {

    b_2() {
        super(Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task)));
    }
}
