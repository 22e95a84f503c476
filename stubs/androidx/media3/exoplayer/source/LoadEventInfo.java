package androidx.media3.exoplayer.source;

/** Stand-in for the media library's LoadEventInfo (what one load fetched): passed through, no member is read. */
public final class LoadEventInfo {}
