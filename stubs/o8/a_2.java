package o8;

/**
 * Stand-in for the renamed reactive CompositeDisposable: f holds the added disposables, g tells
 * whether the composite itself is disposed.
 */
public final class a_2 {

    public z8.c_2<b_2> f;
    public volatile boolean g;

    /** Adds a disposable, or disposes it right away when the composite is disposed. */
    public void b(b_2 disposable) {
        if (!g) {
            synchronized (this) {
                if (!g) {
                    if (f == null) {
                        f = new z8.c_2<>();
                    }
                    f.add(disposable);
                    return;
                }
            }
        }
        disposable.dispose();
    }

    /** Disposes every disposable of the set. */
    public static void d(z8.c_2<b_2> disposables) {
        if (disposables != null) {
            for (b_2 disposable : disposables) {
                disposable.dispose();
            }
        }
    }
}
