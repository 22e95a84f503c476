package mediaextractor;

/** Stand-in for the media library's Extractor: reads one container format. */
public interface Extractor {}
