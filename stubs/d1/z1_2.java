package d1;

/** Stand-in for the media engine's playlist (a renderer, not rebuilt): only its entry type. */
public final class z1_2 {
    /** A queued source a with its own id b. */
    public static final class c_2 {
        public final m1.w_2 a;
        public final Object b = new Object();

        public c_2(m1.w_2 source, boolean lazyPreparation) {
            a = source;
        }
    }
}
