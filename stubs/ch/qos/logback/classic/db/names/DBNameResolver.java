package ch.qos.logback.classic.db.names;

/** Stand-in for logback's SQL name resolver: the names of the database appender's tables and columns. */
public interface DBNameResolver {
    <N extends Enum<?>> String getTableName(N tableName);

    <N extends Enum<?>> String getColumnName(N columnName);
}
