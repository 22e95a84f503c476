package interpreter;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the configuration library's interpreter state: the object stack that actions share
 * and ${name} substitution from its properties.
 */
public final class ConfigInterpreter {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    public final ArrayDeque<Object> elementStack = new ArrayDeque<>();
    public final Map<String, String> properties = new HashMap<>();

    /** Replaces each ${name} with its property; unknown names stay as written. */
    public String subst(String value) {
        if (value == null) {
            return null;
        }
        Matcher m = VARIABLE.matcher(value);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String replacement = properties.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(replacement != null ? replacement : m.group()));
        }
        return m.appendTail(out).toString();
    }

    public Object peekObject() {
        return elementStack.peek();
    }

    public void pushObject(Object o) {
        elementStack.push(o);
    }
}
