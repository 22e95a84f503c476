package c;

/** Stand-in for the renamed ORM's notification distributor: b() is its one instance. */
public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 b() {
        return INSTANCE;
    }
}
