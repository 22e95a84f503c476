/*
 * Keeps one LazyDelegatingLogger per name in a map, guarded by the synchronized getLogger, so
 * repeated calls return the same instance. All loggers share one event queue.
 */
package app.logging;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;

public final class LoggerFactory implements ILoggerFactory {

    public final HashMap<String, LazyDelegatingLogger> loggers = new HashMap<>();

    public final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue = new LinkedBlockingQueue<>();

    public boolean nopMode = false;

    @Override
    public synchronized Logger getLogger(final String name) {
        LazyDelegatingLogger logger = this.loggers.get(name);
        if (logger == null) {
            // nopMode is captured at creation, so changing it later affects only loggers created
            // afterwards.
            logger = new LazyDelegatingLogger(name, this.eventQueue, this.nopMode);
            this.loggers.put(name, logger);
        }
        return logger;
    }

}
