package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for DBFlow's OperatorGroup, a condition group: its conditions joined with AND. */
public final class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    /** Adds a condition. */
    public OperatorGroup and(SQLOperator condition) {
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
