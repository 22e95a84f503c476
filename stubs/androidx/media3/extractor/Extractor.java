package androidx.media3.extractor;

/** Stand-in for the media library's Extractor: reads one container format. */
public interface Extractor {}
