package ch.qos.logback.classic.db.names;

import java.util.Locale;

/** Stand-in for logback's simple SQL name resolver: lower-case names with a table prefix. */
public class SimpleDBNameResolver implements DBNameResolver {
    private final String tablePrefix;

    /**
     * Logback's resolver takes its prefix through a setter and also supports suffixes.
     */
    public SimpleDBNameResolver(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    @Override
    public <N extends Enum<?>> String getTableName(N tableName) {
        return tablePrefix + tableName.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public <N extends Enum<?>> String getColumnName(N columnName) {
        return columnName.name().toLowerCase(Locale.ROOT);
    }
}
