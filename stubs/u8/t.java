package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive subscribeOn operator (rxjava2's). */
public final class t<T> extends n_2<T> {

    public t(Flowable<T> source, m8.e_2 scheduler, boolean requestOn) {
        super(source.subscribeOn(scheduler.a, requestOn));
    }
}
