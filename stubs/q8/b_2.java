package q8;

/** Stand-in for the renamed reactive Consumer: rxjava2's Consumer. */
public interface b_2<T> extends io.reactivex.functions.Consumer<T> {
}
