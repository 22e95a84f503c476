/*
 * Uses the first set of file, url or resource, opens it only to check it can be read, then passes
 * the URL to pushIncludeModel; failures go to handleError.
 */
package action;

import interpreter.ConfigInterpreter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Stand-in for the configuration library's include action: resolves the file, url or resource
 * attribute, checks that it opens and pushes the include's model; failures go to handleError.
 */
public abstract class AbstractIncludeAction extends Action {

    @Override
    public void begin(ConfigInterpreter interpreter, String tag, AttributesImpl attributes) {
        String file = interpreter.subst(attributes.getValue("file"));
        String url = interpreter.subst(attributes.getValue("url"));
        String resource = interpreter.subst(attributes.getValue("resource"));
        String source = file != null ? file : url != null ? url : resource;
        URL target;
        try {
            if (file != null) {
                target = new File(file).toURI().toURL();
            } else if (url != null) {
                target = new URL(url);
            } else if (resource != null) {
                target = getClass().getClassLoader().getResource(resource);
                if (target == null) {
                    handleError("Could not find resource [" + resource + "]", null);
                    return;
                }
            } else {
                addError("One of file, url or resource must be set for <" + tag + ">");
                return;
            }
            try (InputStream in = target.openStream()) {
                pushIncludeModel(interpreter, target);
            }
        } catch (IOException e) {
            handleError("Failed to open include [" + source + "]", e);
        }
    }

    @Override
    public void end(ConfigInterpreter interpreter, String tag) {
    }

    public abstract void handleError(String message, Exception exception);

    public abstract void pushIncludeModel(ConfigInterpreter interpreter, URL url);
}
