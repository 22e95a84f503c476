package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** Stand-in for DBFlow's BaseOperator, a condition on a column: its operation and value, and whether the value is set. */
public abstract class BaseOperator implements SQLOperator {

    private final String column;
    public String operation;
    public Object value;
    public boolean isValueSet;

    BaseOperator(String column) {
        this.column = column;
    }

    @Override
    public void append(StringBuilder sql, List<String> args) {
        // The value is bound as a parameter here; DBFlow writes it into the SQL.
        sql.append(column).append(' ').append(operation).append(" ?");
        args.add(String.valueOf(value));
    }
}
