package org.slf4j;

import android.util.Log;

import app.logging.LazyDelegatingLogger;
import app.logging.LoggerDiagnostics;

import org.slf4j.event.SubstituteLoggingEvent;

/**
 * Stand-in for SLF4J's static logger facade: every caller's loggers come from one
 * shared app.logging.LoggerFactory; binding a real logger source hands its loggers to them as
 * delegates and replays the queued events. At its start it binds the backend SLF4J has on
 * Android, which writes each logger's messages to Android's log under the logger's name; a caller
 * may bind another source.
 */
public final class LoggerFactory {
    public static final app.logging.LoggerFactory SUBST_FACTORY = new app.logging.LoggerFactory();
    private static ILoggerFactory bound;

    static {
        // Real SLF4J has no bind method: it finds its backend once, on first use, and keeps it.
        bind(AndroidLog::new);
    }

    public static Logger getLogger(Class<?> type) {
        return getLogger(type.getName());
    }

    public static synchronized Logger getLogger(String name) {
        LazyDelegatingLogger logger = (LazyDelegatingLogger) SUBST_FACTORY.getLogger(name);
        if (bound != null && logger.delegate == null) {
            logger.delegate = bound.getLogger(name);
        }
        return logger;
    }

    /** Sets each logger's delegate from the source, then hands the queued events on in order. */
    public static synchronized void bind(ILoggerFactory source) {
        bound = source;
        for (LazyDelegatingLogger logger : SUBST_FACTORY.loggers.values()) {
            logger.delegate = source.getLogger(logger.name);
        }
        SubstituteLoggingEvent event;
        while ((event = SUBST_FACTORY.eventQueue.poll()) != null) {
            replay(event);
        }
    }

    /** The Android backend's logger: ERROR to Log.e with the cause, DEBUG to Log.d, INFO to Log.i. */
    private static final class AndroidLog implements Logger {
        private final String name;

        AndroidLog(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void info(Object message) {
            // slf4j-android checks Log.isLoggable before each call and shortens names to a
            // 23-character tag, while this backend does neither.
            Log.i(name, String.valueOf(message));
        }

        public void debug(String message) {
            Log.d(name, message);
        }

        public void error(String message, Throwable cause) {
            Log.e(name, message, cause);
        }

        public void flush() {
        }
    }

    private static void replay(SubstituteLoggingEvent event) {
        LazyDelegatingLogger logger = event.logger;
        if (logger.hasLogMethod()) {
            try {
                logger.logMethod.invoke(logger.delegate, event);
            } catch (ReflectiveOperationException e) {
                LoggerDiagnostics.reportThrowable("Failed to replay an event to " + logger.name, e);
            }
        } else if ("ERROR".equals(event.level)) {
            logger.delegate.error(event.message, event.throwable);
        } else if ("DEBUG".equals(event.level)) {
            logger.delegate.debug(event.message);
        } else {
            logger.delegate.info(event.message);
        }
    }
}
