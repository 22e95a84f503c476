package dbnames;

/** Stand-in for the logging library's table names of the database appender. */
public enum TableName {
    LOGGING_EVENT, LOGGING_EVENT_PROPERTY, LOGGING_EVENT_EXCEPTION
}
