package x8;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Stand-in for RxJava's LambdaSubscriber, built from the two consumers its callers give: hands
 * items and the error to them.
 */
public final class LambdaSubscriber<T> extends DisposableSubscriber<T> {

    private final Consumer<? super T> onNext;
    private final Consumer<? super Throwable> onError;

    public LambdaSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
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

    /**
     * Unlike RxJava's, this calls the consumer even after disposal.
     */
    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(new CompositeException(error, e));
        }
    }

    /**
     * RxJava's runs a given completion action; this one does nothing.
     */
    @Override
    public void onComplete() {
    }
}
