package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive map operator (rxjava2's). */
public final class q_2<T, R> extends n_2<R> {

    public q_2(Flowable<T> source, q8.c_2<? super T, ? extends R> mapper) {
        super(source.map(mapper));
    }
}
