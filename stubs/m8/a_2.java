package m8;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Stand-in for the renamed reactive Flowable: hands the work on to rxjava2's Flowable. */
public abstract class a_2<T> extends Flowable<T> {

    /** The operators' default buffer size. */
    public static final int f = Flowable.bufferSize();

    /** Maps each item to a stream and merges them, with the given concurrency and buffer size. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final a_2 b(q8.c_2 mapper, int maxConcurrency, int bufferSize) {
        return new u8.n_2<>(flatMap(mapper, false, maxConcurrency, bufferSize));
    }

    /** Merges the items of another stream into this one. */
    public final a_2<T> c(Publisher<? extends T> other) {
        return new u8.n_2<>(mergeWith(other));
    }

    public final void d(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
