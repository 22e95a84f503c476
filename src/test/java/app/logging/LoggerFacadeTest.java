/*
 * Tests the app's logging front end. Every getLogger route hands out one shared substitute logger,
 * and events logged before a backend is bound queue up and are replayed into it, in order, on
 * bind. It also checks that nopMode reaches only loggers made after it is set, and what the
 * diagnostics print to System.err.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.event.LoggingEvent;

public class LoggerFacadeTest {

    /**
     * A minimal backend logger that writes "name LEVEL message" lines into a list shared by all
     * loggers, so the test sees the overall order of calls.
     */
    public static class Recorder implements Logger {
        final String name;
        final List<String> lines;

        Recorder(String name, List<String> lines) {
            this.name = name;
            this.lines = lines;
        }

        public String getName() { return name; }
        public void info(Object m) { lines.add(name + " INFO " + m); }
        public void debug(String m) { lines.add(name + " DEBUG " + m); }
        public void error(String m, Throwable t) { lines.add(name + " ERROR " + m + " " + t.getMessage()); }
        public void flush() { lines.add(name + " flush"); }
    }

    /**
     * Also accepts whole LoggingEvent objects, which shows that a backend with log(LoggingEvent)
     * receives the queued event itself.
     */
    public static class EventRecorder extends Recorder {
        EventRecorder(String name, List<String> lines) { super(name, lines); }
        public void log(LoggingEvent e) { lines.add(e.loggerName + " event " + e.level + " " + e.message); }
    }

    @Test
    public void callersShareOneLoggerAndABoundSourceTakesTheQueuedEventsThenTheCalls() {
        String n = LoggerFacadeTest.class.getName();
        Logger log = org.slf4j.LoggerFactory.getLogger(LoggerFacadeTest.class);
        assertSame(log, org.slf4j.LoggerFactory.SUBST_FACTORY.getLogger(n));
        // Loggers made on the shared source itself have no delegate: their events queue.
        Logger plain = org.slf4j.LoggerFactory.SUBST_FACTORY.getLogger("plain");
        plain.info("started");
        plain.error("failed", new IllegalStateException("cause"));
        org.slf4j.LoggerFactory.SUBST_FACTORY.getLogger("events").info("queued");

        List<String> lines = new ArrayList<>();
        // Binding drains the queue in order before it returns: plain's two calls arrive through
        // info and error, and the events logger's call arrives through log.
        org.slf4j.LoggerFactory.bind(name -> name.equals("events") ? new EventRecorder(name, lines) : new Recorder(name, lines));
        assertTrue(org.slf4j.LoggerFactory.SUBST_FACTORY.eventQueue.isEmpty());
        // Calls made after the bind go straight to the bound Recorder and land after the replayed
        // lines.
        log.debug("after");
        log.flush();
        org.slf4j.LoggerFactory.getLogger("later").info("direct");
        assertEquals(List.of("plain INFO started", "plain ERROR failed cause", "events event INFO queued",
                n + " DEBUG after", n + " flush", "later INFO direct"), lines);
    }

    @Test
    public void nopModeAppliesOnlyToLoggersMadeAfterIt() {
        LoggerFactory source = new LoggerFactory();
        Logger before = source.getLogger("before");
        // The flag is read when a logger is made, so before keeps queueing while after is given
        // NopLogger.
        source.nopMode = true;
        LazyDelegatingLogger after = (LazyDelegatingLogger) source.getLogger("after");
        before.info("kept");
        after.info("dropped");
        assertEquals(1, source.eventQueue.size());
        assertSame(NopLogger.INSTANCE, after.getDelegate());
    }

    @Test
    public void diagnosticsPrintPrefixCauseAndCallerClasses() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and put back in finally, so later tests get the real
        // stream even if a call throws.
        System.setErr(new PrintStream(out, true));
        try {
            LoggerDiagnostics.printInfo("hello");
            LoggerDiagnostics.reportThrowable("broken", new IllegalArgumentException("why"));
        } finally {
            System.setErr(err);
        }
        String text = out.toString();
        assertTrue(text, text.startsWith("SLF4J: hello") && text.contains("IllegalArgumentException: why"));
        assertSame(LoggerFacadeTest.class, new LoggerDiagnostics.CallerClassSecurityManager().getClassContext()[1]);
    }
}
