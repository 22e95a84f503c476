package com.raizlabs.android.dbflow.sql.language;

/** Stand-in for DBFlow's Operator, a condition on one column. */
public final class Operator<T> extends BaseOperator {

    public Operator(String column) {
        super(column);
    }
}
