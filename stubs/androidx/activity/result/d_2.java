package androidx.activity.result;

import dbnames.ColumnName;

import io.sentry.hints.i_2;

/** Stand-in for the library helper that appends a resolved column name and its SQL fragment. */
public final class d_2 {
    public static void b(i_2 names, ColumnName column, StringBuilder sql, String fragment) {
        sql.append(names.b(column)).append(fragment);
    }
}
