package text;

import java.util.Locale;

/** Stand-in for the media library's locale-independent String.format. */
public final class Strings {
    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
