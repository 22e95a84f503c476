package ia;

/** Stand-in for the renamed logging facade's logger factory: one logger per class name. */
public final class c_2 {

    public static b_2 c(Class<?> owner) {
        return new b_2(owner.getSimpleName());
    }
}
