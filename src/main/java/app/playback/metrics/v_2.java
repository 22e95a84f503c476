package app.playback.metrics;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder selector that forces software rendering: of the decoders for a type it keeps only the software ones.
 */
public final class v_2 implements l8.b_2.Selector {
    @Override
    public List<MediaCodecInfo> a(String mimeType) {
        final List<MediaCodecInfo> software = new ArrayList<>();
        for (MediaCodecInfo info : l8.b_2.DEFAULT.a(mimeType)) {
            if (info.isSoftwareOnly()) {
                software.add(info);
            }
        }
        return software;
    }
}
