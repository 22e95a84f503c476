package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** Stand-in for DBFlow's SQLOperator, an SQL condition: appends itself, its values as parameters. */
public interface SQLOperator {

    void append(StringBuilder sql, List<String> args);
}
