package action;

import interpreter.ConfigInterpreter;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Stand-in for the configuration library's element action: the interpreter calls begin, body and
 * end for each element; statuses are kept as "LEVEL message" lines.
 */
public abstract class Action {
    public Object context;
    public final List<String> statuses = new ArrayList<>();

    public abstract void begin(ConfigInterpreter interpreter, String tag, AttributesImpl attributes);

    public void body(ConfigInterpreter interpreter, String text) {
    }

    public abstract void end(ConfigInterpreter interpreter, String tag);

    public void addInfo(String message) {
        statuses.add("INFO " + message);
    }

    public void addWarn(String message, Throwable cause) {
        statuses.add("WARN " + message + " " + cause);
    }

    public void addError(String message) {
        statuses.add("ERROR " + message);
    }

    public void addError(String message, Throwable cause) {
        statuses.add("ERROR " + message + " " + cause);
    }
}
