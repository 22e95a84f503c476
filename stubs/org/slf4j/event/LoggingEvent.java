package org.slf4j.event;

/** Stand-in for SLF4J's recorded event: level, logger name, message and cause. */
public class LoggingEvent {
    /**
     * SLF4J's LoggingEvent is an interface whose level is a Level enum, not a string.
     */
    public final String level;
    public final String loggerName;
    public final String message;
    public final Throwable throwable;

    public LoggingEvent(String level, String loggerName, String message, Throwable throwable) {
        this.level = level;
        this.loggerName = loggerName;
        this.message = message;
        this.throwable = throwable;
    }
}
