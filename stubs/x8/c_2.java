package x8;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subscribers.DisposableSubscriber;

/** Stand-in for the renamed reactive lambda subscriber: hands items and the error to consumers. */
public final class c_2<T> extends DisposableSubscriber<T> implements o8.b_2 {

    private final q8.b_2<? super T> onNext;
    private final q8.b_2<? super Throwable> onError;

    public c_2(q8.b_2<? super T> onNext, q8.b_2<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(T item) {
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(item);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(new CompositeException(error, e));
        }
    }

    @Override
    public void onComplete() {
    }
}
