package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the media engine's decoder selector (a renderer, not rebuilt): picks the decoders for a type, best first. */
public interface MediaCodecSelector {
    /** Every decoder of the device for the type, in the device's order. */
    MediaCodecSelector DEFAULT = mimeType -> {
        final List<MediaCodecInfo> found = new ArrayList<>();
        // Lists platform decoders with no secure or tunnelling filter; the library's selector
        // takes both flags.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
                found.add(info);
            }
        }
        return found;
    };

    List<MediaCodecInfo> getDecoderInfos(String mimeType);
}
