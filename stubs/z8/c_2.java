package z8;

/** Stand-in for the renamed reactive hash set that holds a composite's disposables. */
public final class c_2<T> extends java.util.HashSet<T> {
}
