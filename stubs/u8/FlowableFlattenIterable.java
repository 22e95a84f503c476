package u8;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscriber;

/**
 * Stand-in for RxJava's flatten-iterable operator as its callers build it, from a source and a
 * mapper (rxjava2's flatMapIterable).
 */
public final class FlowableFlattenIterable<T, U> extends Flowable<U> {

    private final Flowable<U> flattened;

    public FlowableFlattenIterable(Flowable<T> source, Function<? super T, ? extends Iterable<? extends U>> mapper) {
        // RxJava's also takes a prefetch; here flatMapIterable's default applies.
        flattened = source.flatMapIterable(mapper);
    }

    @Override
    protected void subscribeActual(Subscriber<? super U> subscriber) {
        flattened.subscribe(subscriber);
    }
}
