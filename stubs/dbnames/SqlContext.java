package dbnames;

/** Stand-in for the logging library's SQL dialect type; the name resolver io.sentry.hints.i_2 is one. */
public interface SqlContext {
}
