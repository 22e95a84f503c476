package sql;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

/** Stand-in for the library helper that appends a resolved column name and its SQL fragment. */
public final class SqlColumns {
    public static void append(DBNameResolver names, ColumnName column, StringBuilder sql, String fragment) {
        sql.append(names.getColumnName(column)).append(fragment);
    }
}
