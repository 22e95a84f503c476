package matching;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pattern.GlobPatterns;

/** Stand-in for a glob library's compiled pattern: translates a glob (*, ?, \) into a regex. */
public final class GlobPattern {
    private final String glob;
    private final Pattern regex;

    public GlobPattern(Builder builder) {
        glob = builder.pattern;
        StringBuilder out = new StringBuilder(builder.anchored ? "^" : "");
        Matcher meta = GlobPatterns.PATTERN.matcher(glob);
        int i = 0;
        while (meta.find(i)) {
            out.append(Pattern.quote(glob.substring(i, meta.start())).replace("\\Q\\E", ""));
            char c = glob.charAt(meta.start());
            i = meta.end();
            if (c == '*') {
                out.append(".*");
            } else if (c == '?') {
                out.append('.');
            } else if (builder.allowEscapes && i < glob.length()) {
                out.append(Pattern.quote(glob.substring(i, ++i)));
            } else {
                out.append("\\\\");
            }
        }
        out.append(Pattern.quote(glob.substring(i)).replace("\\Q\\E", ""));
        regex = Pattern.compile(out.append(builder.anchored ? "$" : "").toString());
    }

    public String pattern() {
        return glob;
    }

    public String describe() {
        return "glob \"" + glob + "\" as regex " + regex.pattern();
    }

    /** Options of a glob: escapes with a backslash and anchoring to the whole text are on by default. */
    public static final class Builder {
        public final String pattern;
        public boolean allowEscapes = true;
        public boolean anchored = true;

        public Builder(String pattern) {
            this.pattern = pattern;
        }
    }
}
