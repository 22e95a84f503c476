package events;

import app.logging.LazyDelegatingLogger;

/** Stand-in for the logging library's queued event: an event kept with the logger that made it. */
public final class QueuedEvent extends LoggingEvent {
    public final LazyDelegatingLogger logger;

    public QueuedEvent(LazyDelegatingLogger logger, String level, String message, Throwable throwable) {
        super(level, logger.name, message, throwable);
        this.logger = logger;
    }
}
