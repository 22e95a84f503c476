package logger;

import java.util.Locale;

/** Stand-in for the logging library's levels; toLevel reads a name in any case, DEBUG if unknown. */
public enum Level {
    ALL, TRACE, DEBUG, INFO, WARN, ERROR, OFF;

    public static Level toLevel(String name) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return DEBUG;
        }
    }
}
