package androidx.media3.common;

/** Stand-in for the media library's PlaybackParameters (the playback speed settings): passed through, no member is read. */
public final class PlaybackParameters {}
