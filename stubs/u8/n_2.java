package u8;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Stand-in for the renamed reactive from-publisher operator: a stream of any Publisher's items. */
public class n_2<T> extends m8.a_2<T> {

    private final Publisher<? extends T> source;

    public n_2(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
