package k7;

/** Stand-in for the renamed ORM's column property: f names the column. */
public class a_2 {

    public final String f;

    public a_2(String f) {
        this.f = f;
    }
}
