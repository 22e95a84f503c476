package j7;

/** Stand-in for the renamed ORM's DELETE. */
public final class e_2 {

    @Override
    public String toString() {
        return "DELETE";
    }
}
