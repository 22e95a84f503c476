/*
 * Holds static codec tables and checks that query the device's decoders.
 * isH264HighProfileSupported finds the first decoder able to handle H264 and accepts it only by
 * name prefix. The custom blacklist is combined with MediaCodecUtils' software prefixes into the
 * hardware blacklist.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;

class SupportedCodecs {
    static String CUSTOM_MEDIACODEC_BLACKLIST[] = {
            "OMX.MS", "OMX.MTK"
    };

    static String HW_MEDIACODEC_BLACKLIST[] = arrayConcat(
            MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES,  CUSTOM_MEDIACODEC_BLACKLIST);

    static VideoCodecMimeType TYPES[] = new VideoCodecMimeType[] {
            VideoCodecMimeType.VP8, VideoCodecMimeType.VP9,
            VideoCodecMimeType.H264 };

    static String NAMES[] = new String[] {
            "VP8",
            "VP9",
            "H264" };

    /**
     * Returns a new array holding first's elements followed by second's. Neither input is changed.
     */
    public static <T> T[] arrayConcat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Only decoders are considered: entries that throw, are null or are encoders are skipped.
     */
    private static MediaCodecInfo findCodecForType(VideoCodecMimeType codecType) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = null;
            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (info == null || info.isEncoder()) {
                continue;
            }
            if (isSupportedCodec(info, codecType)) {
                return info;
            }
        }

        return null;
    }

    /**
     * True only when the first H264-capable decoder's name starts with one of the two accepted
     * prefixes.
     */
    public static boolean isH264HighProfileSupported() {
        MediaCodecInfo info = findCodecForType(VideoCodecMimeType.H264);
        if (info == null) return false;
        String name = info.getName();
        if (name.startsWith("OMX.qcom.")) {
            return true;
        }
        if (name.startsWith("OMX.Exynos.")) {
            return true;
        }
        return false;
    }

    private static boolean isSupportedCodec(MediaCodecInfo info, VideoCodecMimeType type) {
        if (!MediaCodecUtils.codecSupportsType(info, type)) {
            return false;
        }
        // Requires one of the decoder color formats, not the encoder ones.
        Integer colorFormat = MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS,
                info.getCapabilitiesForType(type.mimeType()));
        return colorFormat != null;
    }

    public SupportedCodecs() {}
};
