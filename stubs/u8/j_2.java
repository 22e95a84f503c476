package u8;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/** Stand-in for the renamed reactive from-callable operator: emits what the callable returns. */
public final class j_2<T> extends n_2<T> {

    public j_2(Callable<? extends T> callable) {
        super(Flowable.fromCallable(callable));
    }
}
