package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive distinct operator (rxjava2's): one item per key. */
public final class c_2<T, K> extends n_2<T> {

    public c_2(Flowable<T> source, q8.c_2<? super T, K> keySelector) {
        super(source.distinct(keySelector));
    }
}
