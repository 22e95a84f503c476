package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

/** Stand-in for the media engine's renderers factory (a renderer, not rebuilt): its settings and the video decoder selector. */
public final class DefaultRenderersFactory {
    public final DefaultMediaCodecAdapterFactory codecAdapterFactory = new DefaultMediaCodecAdapterFactory();
    public int extensionRendererMode;
    public boolean enableDecoderFallback;
    public MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;

    /**
     * The context is ignored here; media3 keeps it for its renderers.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
