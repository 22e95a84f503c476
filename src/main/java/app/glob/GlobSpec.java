package app.glob;

import pattern.PatternSpec;

/**
 * A pattern specification typed by its own kind.
 *
 * @param <P> the implementing type
 */
public interface GlobSpec<P extends GlobSpec> extends PatternSpec {
}
