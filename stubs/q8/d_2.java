package q8;

/** Stand-in for the renamed reactive Predicate: rxjava2's Predicate. */
public interface d_2<T> extends io.reactivex.functions.Predicate<T> {
}
