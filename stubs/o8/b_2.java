package o8;

/** Stand-in for the renamed reactive Disposable: rxjava2's Disposable. */
public interface b_2 extends io.reactivex.disposables.Disposable {
}
