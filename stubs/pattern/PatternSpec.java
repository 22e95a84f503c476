package pattern;

/** Stand-in for a glob library's pattern interface: a thing built from a pattern string. */
public interface PatternSpec {
    String pattern();
}
