package j7;

/** Stand-in for the renamed ORM's SELECT: the given columns, or all when none is given. */
public final class l_2 {

    private final k7.a_2[] columns;

    public l_2(k7.a_2... columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder();
        for (k7.a_2 column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(column.f);
        }
        return "SELECT " + (columns.length == 0 ? "*" : names);
    }
}
