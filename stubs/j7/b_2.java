package j7;

import java.util.List;

/** Stand-in for the renamed ORM's base condition: column, f the operation, g the value, j set. */
public abstract class b_2 implements k_2 {

    private final String column;
    public String f;
    public Object g;
    public boolean j;

    b_2(String column) {
        this.column = column;
    }

    @Override
    public void append(StringBuilder sql, List<String> args) {
        sql.append(column).append(' ').append(f).append(" ?");
        args.add(String.valueOf(g));
    }
}
