package u8;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscriber;

/**
 * Stand-in for RxJava's distinct operator as its callers build it, from a source and a key
 * selector: one item per key.
 */
public final class FlowableDistinct<T, K> extends Flowable<T> {

    private final Flowable<T> distinct;

    public FlowableDistinct(Flowable<T> source, Function<? super T, K> keySelector) {
        // Unlike RxJava's, no collection supplier: distinct's default set holds keys.
        distinct = source.distinct(keySelector);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        distinct.subscribe(subscriber);
    }
}
