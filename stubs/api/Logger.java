package api;

/** Stand-in for the logging library's logger interface: the members the app's loggers and callers use. */
public interface Logger {
    String getName();

    void info(Object message);

    void debug(String message);

    void error(String message, Throwable cause);

    void flush();
}
