package org.slf4j.event;

import app.logging.LazyDelegatingLogger;

/** Stand-in for SLF4J's queued event: an event kept with the logger that made it. */
public final class SubstituteLoggingEvent extends LoggingEvent {
    public final LazyDelegatingLogger logger;

    public SubstituteLoggingEvent(LazyDelegatingLogger logger, String level, String message, Throwable throwable) {
        super(level, logger.name, message, throwable);
        this.logger = logger;
    }
}
