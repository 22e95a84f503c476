/*
 * Sets the level of the logger on top of the interpreter's stack from the value attribute of a
 * level element. An error is reported when the top object is not a logger.
 */
package app.logging.joran;

import action.Action;
import interpreter.ConfigInterpreter;

import logger.Level;
import logger.Logger;

import org.xml.sax.helpers.AttributesImpl;

@Deprecated
public final class LevelAction extends Action {
    @Override
    public final void begin(final ConfigInterpreter configInterpreter, final String tag, final AttributesImpl attributes) {
        final Object peek = configInterpreter.peekObject();
        if (!(peek instanceof Logger)) {
            addError("For element <level>, could not find a logger at the top of execution stack.");
        } else {
            final Logger logger = (Logger) peek;
            final String name = logger.name;
            final String rawLevel = attributes.getValue("value");
            final String levelStr = configInterpreter.subst(rawLevel);
            // After substitution, "inherited" or "null" in any letter case clears the level to
            // null; any other text goes through Level.toLevel.
            final Level newValue = "INHERITED".equalsIgnoreCase(levelStr) || "NULL".equalsIgnoreCase(levelStr) ? null : Level.toLevel(levelStr);
            logger.setLevel(newValue);
            // The message reads the level back from the logger, so it shows the value the logger
            // holds after setLevel.
            addInfo(name + " level set to " + logger.level);
        }
    }

    @Override
    public final void end(final ConfigInterpreter configInterpreter, final String tag) {}
}
