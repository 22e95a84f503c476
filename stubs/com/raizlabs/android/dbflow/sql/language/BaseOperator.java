package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** Stand-in for DBFlow's BaseOperator, a condition on a column: f the operation, g the value, j set. */
public abstract class BaseOperator implements SQLOperator {

    private final String column;
    public String f;
    public Object g;
    public boolean j;

    BaseOperator(String column) {
        this.column = column;
    }

    @Override
    public void append(StringBuilder sql, List<String> args) {
        sql.append(column).append(' ').append(f).append(" ?");
        args.add(String.valueOf(g));
    }
}
