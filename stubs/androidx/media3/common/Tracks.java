package androidx.media3.common;

/** Stand-in for the media library's Tracks (the tracks on offer): passed through, no member is read. */
public final class Tracks {}
