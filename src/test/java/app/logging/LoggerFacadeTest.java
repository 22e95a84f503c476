package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import api.Logger;
import events.LoggingEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoggerFacadeTest {

    /** Delegate that writes each call as "name level message". */
    public static class RecordingLogger implements Logger {
        final String name;
        final List<String> lines;

        RecordingLogger(String name, List<String> lines) {
            this.name = name;
            this.lines = lines;
        }

        @Override public String getName() { return name; }
        @Override public void info(Object m) { lines.add(name + " INFO " + m); }
        @Override public void debug(String m) { lines.add(name + " DEBUG " + m); }
        @Override public void error(String m, Throwable t) { lines.add(name + " ERROR " + m + " " + t.getMessage()); }
        @Override public void flush() { lines.add(name + " flush"); }
    }

    /** Delegate that also takes whole events. */
    public static class EventAwareLogger extends RecordingLogger {
        EventAwareLogger(String name, List<String> lines) { super(name, lines); }
        public void log(LoggingEvent e) { lines.add(e.loggerName + " event " + e.level + " " + e.message); }
    }

    @Test
    public void callersShareOneLoggerThatQueuesUntilBoundThenDelegates() {
        Logger viaClass = logging.LoggerFactory.getLogger(LoggerFacadeTest.class);
        assertSame(viaClass, logging.LoggerFactory.getLogger(LoggerFacadeTest.class.getName()));
        assertSame(viaClass, logging.LoggerFactory.SOURCE.getLogger(LoggerFacadeTest.class.getName()));
        viaClass.info("started");
        viaClass.error("failed", new IllegalStateException("cause"));
        viaClass.flush();
        logging.LoggerFactory.getLogger("events").info("queued");

        List<String> lines = new ArrayList<>();
        logging.LoggerFactory.bind(name -> name.equals("events")
                ? new EventAwareLogger(name, lines) : new RecordingLogger(name, lines));
        String n = LoggerFacadeTest.class.getName();
        assertTrue(lines.containsAll(List.of(n + " INFO started", n + " ERROR failed cause",
                "events event INFO queued")));
        assertTrue(logging.LoggerFactory.SOURCE.eventQueue.isEmpty());

        viaClass.debug("after");
        viaClass.flush();
        Logger later = logging.LoggerFactory.getLogger("later");
        later.info("direct");
        assertTrue(lines.containsAll(List.of(n + " DEBUG after", n + " flush", "later INFO direct")));
    }

    @Test
    public void nopModeAppliesOnlyToLoggersMadeAfterIt() {
        LoggerFactory source = new LoggerFactory();
        Logger before = source.getLogger("before");
        source.nopMode = true;
        Logger after = source.getLogger("after");
        before.info("kept");
        after.info("dropped");
        assertEquals(1, source.eventQueue.size());
        assertEquals("kept", source.eventQueue.peek().message);
        assertSame(NopLogger.INSTANCE, ((LazyDelegatingLogger) after).getDelegate());
        List<String> lines = new ArrayList<>();
        ((LazyDelegatingLogger) after).delegate = new RecordingLogger("after", lines);
        after.info("delegated");
        assertEquals(List.of("after INFO delegated"), lines);
    }

    @Test
    public void diagnosticsPrintPrefixAndCauseAndCallerClasses() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            LoggerDiagnostics.printInfo("hello");
            LoggerDiagnostics.reportThrowable("broken", new IllegalArgumentException("why"));
        } finally {
            System.setErr(err);
        }
        String text = out.toString();
        assertTrue(text, text.startsWith("SLF4J: hello"));
        assertTrue(text, text.contains("broken") && text.contains("IllegalArgumentException: why"));
        Class<?>[] stack = new LoggerDiagnostics.CallerClassSecurityManager().getClassContext();
        assertSame(LoggerFacadeTest.class, stack[1]);
    }
}
