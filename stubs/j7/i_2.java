package j7;

/** Stand-in for the renamed ORM's operator condition on one column. */
public final class i_2<T> extends b_2 {

    public i_2(String column) {
        super(column);
    }
}
