/*
 * Handles a configuration element whose text names the logger context. The body is
 * variable-substituted and set as the context name. If setName throws IllegalStateException, an
 * error naming both the old and new names is reported. The element's start and end need no work.
 */
package app.logging.joran;

import action.Action;
import interpreter.ConfigInterpreter;

import logger.LoggerContext;

import org.xml.sax.helpers.AttributesImpl;

public final class ContextNameAction extends Action {
    @Override
    public final void begin(final ConfigInterpreter configInterpreter, final String tag, final AttributesImpl attributes) {

    }

    @Override
    public final void end(final ConfigInterpreter configInterpreter, final String tag) {}

    @Override
    public final void body(final ConfigInterpreter configInterpreter, final String body) {
        final String contextNameValue = configInterpreter.subst(body);
        addInfo("Setting logger context name as [" + contextNameValue + "]");
        try {
            ((LoggerContext) context).setName(contextNameValue);
        } catch (final IllegalStateException iseErr) {
            addError("Failed to rename context [" + ((LoggerContext) context).name + "] as [" + contextNameValue + "]", iseErr);
        }
    }
}
