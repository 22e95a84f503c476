package org.slf4j.event;

import app.logging.LazyDelegatingLogger;

import java.util.Queue;

import org.slf4j.Logger;

/** Stand-in for SLF4J's event-recording logger: each call is queued as an event. */
public final class EventRecordingLogger implements Logger {
    private final LazyDelegatingLogger logger;
    private final Queue<SubstituteLoggingEvent> eventQueue;

    public EventRecordingLogger(LazyDelegatingLogger logger, Queue<SubstituteLoggingEvent> eventQueue) {
        this.logger = logger;
        this.eventQueue = eventQueue;
    }

    @Override
    public String getName() {
        return logger.name;
    }

    @Override
    public void info(Object message) {
        // SLF4J's recording logger also stamps each event with the time and the thread name, which
        // these events lack.
        eventQueue.add(new SubstituteLoggingEvent(logger, "INFO", String.valueOf(message), null));
    }

    @Override
    public void debug(String message) {
        eventQueue.add(new SubstituteLoggingEvent(logger, "DEBUG", message, null));
    }

    @Override
    public void error(String message, Throwable cause) {
        eventQueue.add(new SubstituteLoggingEvent(logger, "ERROR", message, cause));
    }

    /** Queued events wait for a delegate; there is nothing to flush. */
    @Override
    public void flush() {
    }
}
