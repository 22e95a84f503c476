package io.sentry.hints;

import dbnames.ColumnName;
import dbnames.SqlContext;
import dbnames.TableName;

import java.util.Locale;

/** Stand-in for the logging library's SQL name resolver: lower-case names with a table prefix. */
public class i_2 implements SqlContext {
    private final String tablePrefix;

    public i_2(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    /** Table name. */
    public String c(TableName table) {
        return tablePrefix + table.name().toLowerCase(Locale.ROOT);
    }

    /** Column name. */
    public String b(ColumnName column) {
        return column.name().toLowerCase(Locale.ROOT);
    }
}
