package ch.qos.logback.classic.db.names;

/** Stand-in for logback's table names of the database appender. */
public enum TableName {
    LOGGING_EVENT, LOGGING_EVENT_PROPERTY, LOGGING_EVENT_EXCEPTION
}
