package androidx.media3.exoplayer;

/** Stand-in for the media library's DecoderCounters: a video decoder's counts, which the events here only hand on. */
public final class DecoderCounters {
}
