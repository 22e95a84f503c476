package androidx.media3.exoplayer.mediacodec;

/** Stand-in for the media engine's decoder settings (a renderer, not rebuilt): the queueing mode. */
public final class DefaultMediaCodecAdapterFactory {
    public int asynchronousMode;
}
