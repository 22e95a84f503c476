package org.slf4j;

/** Stand-in for SLF4J's logger interface: the members the app's loggers and callers use. */
public interface Logger {
    String getName();

    /**
     * SLF4J's info takes a String, not an Object, and its Logger has no flush.
     */
    void info(Object message);

    void debug(String message);

    void error(String message, Throwable cause);

    void flush();
}
