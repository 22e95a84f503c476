package o8;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;

/**
 * Stand-in for RxJava's CompositeDisposable, whose callers read its fields: resources holds the
 * added disposables, disposed tells whether the composite itself is disposed.
 */
public final class CompositeDisposable {

    public OpenHashSet<Disposable> resources;
    public volatile boolean disposed;

    /** Adds a disposable, or disposes it right away when the composite is disposed. */
    public void add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new OpenHashSet<>();
                    }
                    resources.add(disposable);
                    return;
                }
            }
        }
        disposable.dispose();
    }

    /** Disposes every disposable of the set. */
    public static void dispose(OpenHashSet<Disposable> disposables) {
        if (disposables != null) {
            // RxJava catches each failed dispose, goes on with the rest and rethrows afterwards,
            // while here the first failure stops the loop.
            for (Object disposable : disposables.keys()) {
                if (disposable instanceof Disposable) {
                    ((Disposable) disposable).dispose();
                }
            }
        }
    }
}
