package androidx.media3.exoplayer.source;

/** Stand-in for the media library's MediaLoadData (the media one load was for): passed through, no member is read. */
public final class MediaLoadData {}
