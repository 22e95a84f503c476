package events;

import api.Logger;

import app.logging.LazyDelegatingLogger;

import java.util.Queue;

/** Stand-in for the logging library's event-recording logger: each call is queued as an event. */
public final class EventLogger implements Logger {
    private final LazyDelegatingLogger logger;
    private final Queue<QueuedEvent> queue;

    public EventLogger(LazyDelegatingLogger logger, Queue<QueuedEvent> queue) {
        this.logger = logger;
        this.queue = queue;
    }

    @Override
    public String getName() {
        return logger.name;
    }

    @Override
    public void info(Object message) {
        queue.add(new QueuedEvent(logger, "INFO", String.valueOf(message), null));
    }

    @Override
    public void debug(String message) {
        queue.add(new QueuedEvent(logger, "DEBUG", message, null));
    }

    @Override
    public void error(String message, Throwable cause) {
        queue.add(new QueuedEvent(logger, "ERROR", message, cause));
    }

    /** Queued events wait for a delegate; there is nothing to flush. */
    @Override
    public void flush() {
    }
}
