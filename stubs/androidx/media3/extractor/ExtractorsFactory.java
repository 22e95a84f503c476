package androidx.media3.extractor;

/** Stand-in for the media library's ExtractorsFactory: makes the extractors to try. */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
