package androidx.media3.extractor;

/** Stand-in for the media library's format extractor: one extractor, made fresh each time. */
public final class FormatExtractor implements Extractor {}
