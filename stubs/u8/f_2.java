package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive filter operator (rxjava2's). */
public final class f_2<T> extends n_2<T> {

    public f_2(Flowable<T> source, q8.d_2<? super T> predicate) {
        super(source.filter(predicate));
    }
}
