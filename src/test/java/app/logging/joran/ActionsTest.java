/*
 * Drives three configuration actions by hand, calling begin, body and end as an XML interpreter
 * would. It checks their effect on the interpreter's stacks, the logger context or a logger, and
 * the status lines each action records.
 */
package app.logging.joran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import interpreter.ConfigInterpreter;
import logger.Level;
import logger.Logger;
import logger.LoggerContext;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class ActionsTest {

    /**
     * The local and qualified names are the same and the namespace is empty, as for an attribute
     * without a prefix.
     */
    private static AttributesImpl attribute(String name, String value) {
        AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute("", name, name, "CDATA", value);
        return attributes;
    }

    @Test
    public void contextNameRenamesOnceAndReportsARefusal() {
        ConfigInterpreter interpreter = new ConfigInterpreter();
        interpreter.properties.put("app", "mirror");
        LoggerContext context = new LoggerContext();
        ContextNameAction action = new ContextNameAction();
        action.context = context;
        // The second pass tries to rename a context that already has a name; the action records
        // the refusal as an ERROR status instead of throwing it.
        for (String text : new String[] {"${app}-ctx", "other"}) {
            action.begin(interpreter, "contextName", new AttributesImpl());
            action.body(interpreter, text);
            action.end(interpreter, "contextName");
        }
        assertEquals("mirror-ctx", context.name);
        assertEquals("INFO Setting logger context name as [mirror-ctx]", action.statuses.get(0));
        // One entry lies between the first INFO and the ERROR, so the refusal is found at index 2.
        assertTrue(action.statuses.get(2), action.statuses.get(2).startsWith(
                "ERROR Failed to rename context [mirror-ctx] as [other] java.lang.IllegalStateException"));
    }

    @Test
    public void includeResolvesAFileOnceAndReportsMissingAsInfo() throws Exception {
        File file = File.createTempFile("included", ".xml");
        file.deleteOnExit();
        ConfigInterpreter interpreter = new ConfigInterpreter();
        IncludeAction action = new IncludeAction();
        action.begin(interpreter, "include", attribute("file", file.getPath()));
        // A second include of the same file pushes no second model.
        action.begin(interpreter, "include", attribute("file", file.getPath()));
        assertEquals(1, interpreter.elementStack.size());
        assertEquals(file.toURI().toURL(), ((IncludeAction.IncludeModel) interpreter.peekObject()).url);

        ConfigInterpreter fresh = new ConfigInterpreter();
        // A missing file and a missing resource rate only INFO, a malformed URL rates WARN, and
        // none of them pushes a model.
        action.begin(fresh, "include", attribute("file", file.getPath() + ".missing"));
        action.begin(fresh, "include", attribute("resource", "no/such.xml"));
        action.begin(fresh, "include", attribute("url", "not a url"));
        assertTrue(fresh.elementStack.isEmpty());
        // The successful includes recorded nothing, so the three failures fill indices 0 to 2.
        assertTrue(action.statuses.get(0), action.statuses.get(0).startsWith("INFO Failed to open include"));
        assertEquals("INFO Could not find resource [no/such.xml]", action.statuses.get(1));
        assertTrue(action.statuses.get(2), action.statuses.get(2).startsWith("WARN Failed to open include [not a url]"));
    }

    @Test
    public void levelSetsTheLoggerOnTopOrClearsItOrReportsNoLogger() {
        ConfigInterpreter interpreter = new ConfigInterpreter();
        interpreter.properties.put("lvl", "warn");
        LevelAction action = new LevelAction();
        // Nothing is on the object stack yet, so this records an ERROR and sets no level.
        action.begin(interpreter, "level", attribute("value", "info"));
        Logger logger = new Logger("app");
        interpreter.pushObject(logger);
        // The value goes through property substitution and then a level lookup that ignores case:
        // ${lvl} becomes warn, then Level.WARN.
        action.begin(interpreter, "level", attribute("value", "${lvl}"));
        assertEquals(Level.WARN, logger.level);
        action.begin(interpreter, "level", attribute("value", "Inherited"));
        assertNull(logger.level);
        assertEquals(List.of("ERROR For element <level>, could not find a logger at the top of execution stack.",
                "INFO app level set to WARN", "INFO app level set to null"), action.statuses);
    }
}
