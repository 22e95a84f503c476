package n8;

/** Stand-in for the renamed Android schedulers holder: a is the main-thread scheduler. */
public final class a_2 {

    public static final b_2 a = new b_2();
}
