package m8;

import io.reactivex.Scheduler;

/** Stand-in for the renamed reactive Scheduler: hands the work on to an rxjava2 scheduler. */
public class e_2 {

    public final Scheduler a;

    public e_2(Scheduler a) {
        this.a = a;
    }
}
