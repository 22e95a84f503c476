/*
 * Handles an include element in logging configuration, avoiding repeat processing and softening
 * expected failures. pushIncludeModel records the resolved URL on the interpreter's object stack.
 * begin checks for such a model on top of the stack to decide whether to hand off to the base
 * include handling.
 */
package app.logging.joran;

import action.AbstractIncludeAction;
import interpreter.ConfigInterpreter;

import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;

import org.xml.sax.helpers.AttributesImpl;

public final class IncludeAction extends AbstractIncludeAction {

    /**
     * This is a non-static inner class, so every model is tied to an IncludeAction instance.
     */
    public final class IncludeModel {
        public URL url;
    }

    @Override
    public final void begin(final ConfigInterpreter configInterpreter, final String tag, final AttributesImpl attributes) {
        // an include model with a resolved URL on top of the stack means the include is already handled
        boolean useInclude = true;
        // An empty element stack means nothing can have been pushed yet, so the include proceeds.
        if (!configInterpreter.elementStack.isEmpty()) {
            final Object peekModel = configInterpreter.peekObject();
            if (peekModel instanceof IncludeModel) {
                final IncludeModel includeModel = (IncludeModel) peekModel;
                if (includeModel.url != null) {
                    useInclude = false;
                }
            }
        }
        if (!useInclude) return;
        super.begin(configInterpreter, tag, attributes);
    }

    @Override
    public final void handleError(final String message, final Exception exception) {
        // A missing file, an unknown host or no exception at all is logged as info; any other
        // exception becomes a warning that carries it.
        if (exception == null || exception instanceof FileNotFoundException || exception instanceof UnknownHostException) {
            addInfo(message);
        } else {
            addWarn(message, exception);
        }
    }

    @Override
    public final void pushIncludeModel(final ConfigInterpreter configInterpreter, final URL url) {
        final IncludeModel includeModel = new IncludeModel();
        includeModel.url = url;
        configInterpreter.pushObject(includeModel);
    }
}
