package u8;

import io.reactivex.Flowable;

/** Stand-in for the renamed reactive flatten-iterable operator (rxjava2's flatMapIterable). */
public final class h_2<T, U> extends n_2<U> {

    public h_2(Flowable<T> source, q8.c_2<? super T, ? extends Iterable<? extends U>> mapper) {
        super(source.flatMapIterable(mapper));
    }
}
