package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive observeOn operator (rxjava2's). */
public final class r_2<T> extends n_2<T> {

    public r_2(Flowable<T> source, m8.e_2 scheduler, int bufferSize) {
        super(source.observeOn(scheduler.a, false, bufferSize));
    }
}
