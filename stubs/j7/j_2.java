package j7;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the renamed ORM's condition group: its conditions joined with AND. */
public final class j_2 implements k_2 {

    private final List<k_2> conditions = new ArrayList<>();

    /** Adds a condition. */
    public j_2 q(k_2 condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void append(StringBuilder sql, List<String> args) {
        for (int index = 0; index < conditions.size(); index++) {
            sql.append(index == 0 ? " WHERE " : " AND ");
            conditions.get(index).append(sql, args);
        }
    }
}
