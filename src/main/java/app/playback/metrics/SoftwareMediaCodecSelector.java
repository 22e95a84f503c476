package app.playback.metrics;

import android.media.MediaCodecInfo;
import android.os.Build;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.webrtc.MediaCodecUtils;

/**
 * Decoder selector that forces software rendering: of the decoders for a type it keeps only the software ones.
 */
public final class SoftwareMediaCodecSelector implements MediaCodecSelector {
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType) {
        final List<MediaCodecInfo> software = new ArrayList<>();
        for (MediaCodecInfo info : MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType)) {
            // isSoftwareOnly is API 29+; before it, the software codecs are told by their name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? info.isSoftwareOnly() : Arrays.stream(
                    MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES).anyMatch(info.getName()::startsWith)) {
                software.add(info);
            }
        }
        return software;
    }
}
