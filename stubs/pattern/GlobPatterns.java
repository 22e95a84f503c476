package pattern;

import java.util.regex.Pattern;

/** Stand-in for a glob library's constants: the glob metacharacters that a pattern translates. */
public final class GlobPatterns {
    public static final Pattern PATTERN = Pattern.compile("[*?\\\\]");
}
