package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the media engine's renderers factory (a renderer, not rebuilt): its settings and the video decoder selector e. */
public final class DefaultRenderersFactory {
    /** Picks the decoders for a type, best first. */
    public interface Selector {
        List<MediaCodecInfo> a(String mimeType);
    }

    /** Every decoder of the device for the type, in the device's order. */
    public static final Selector DEFAULT = mimeType -> {
        final List<MediaCodecInfo> found = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
                found.add(info);
            }
        }
        return found;
    };

    public final Codecs b = new Codecs();
    public int c;
    public boolean d;
    public Selector e = DEFAULT;

    public DefaultRenderersFactory(Context context) {
    }

    /** Decoder settings: a is the queueing mode. */
    public static final class Codecs {
        public int a;
    }
}
