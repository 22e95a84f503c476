package b7;

/** Stand-in for a renamed immutable list factory. */
public final class v_2 {
    /** A list of the one element. */
    public static k0_2 w(Object element) {
        return new k0_2(element);
    }
}
