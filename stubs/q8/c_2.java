package q8;

/** Stand-in for the renamed reactive Function: rxjava2's Function. */
public interface c_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
