package app.glob;

import java.util.regex.Pattern;

import matching.GlobPattern;

import pattern.GlobPatterns;
import pattern.PatternSpec;

import util.Checks;

/**
 * A wrapper of a glob pattern. The original pattern may be obtained by calling {@link #pattern()}.
 *
 * @param <T> type parameter of this glob
 */
public final class Glob<T> implements GlobSpec<Glob<T>>, PatternSpec {

  public static final Glob<String> ANY;

  public final GlobPattern spec;

  static {
    // ANY is built from "*" with escapes and anchoring both turned off.
    GlobPattern.Builder builder = new GlobPattern.Builder("*");
    builder.allowEscapes = false;
    builder.anchored = false;
    ANY = new Glob<>(new GlobPattern(builder));
    Pattern pattern = GlobPatterns.PATTERN;
    Checks.check(null);
  }

  public Glob(GlobPattern spec) {
    this.spec = spec;
  }

  @Override
  public String pattern() {
    return spec.pattern();
  }

  @Override
  public String toString() {
    return spec.describe();
  }

  /**
   * Uses the builder's defaults, unlike ANY, which turns escapes and anchoring off explicitly.
   */
  public Glob(String pattern) {
    GlobPattern.Builder builder = new GlobPattern.Builder(pattern);
    spec = new GlobPattern(builder);
  }
}
