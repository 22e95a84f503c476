package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for WebRTC's MediaCodec helpers: the prefix and colour-format tables and the checks made with them. */
public class MediaCodecUtils {
    /** Name prefixes of the platform's software codecs. */
    public static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {"OMX.google.", "OMX.SEC.", "c2.android."};

    private static final int COLOR_QCOM_FORMATYUV420SEMIPLANAR = 0x7FA30C00;

    /** Colour formats in order of preference. */
    static final int[] DECODER_COLOR_FORMATS = {CodecCapabilities.COLOR_FormatYUV420Planar,
            CodecCapabilities.COLOR_FormatYUV420SemiPlanar, COLOR_QCOM_FORMATYUV420SEMIPLANAR,
            CodecCapabilities.COLOR_FormatYUV420Flexible};
    static final int[] ENCODER_COLOR_FORMATS = {CodecCapabilities.COLOR_FormatYUV420Planar,
            CodecCapabilities.COLOR_FormatYUV420SemiPlanar, COLOR_QCOM_FORMATYUV420SEMIPLANAR};
    static final int[] TEXTURE_COLOR_FORMATS = {CodecCapabilities.COLOR_FormatSurface};

    /** The first wanted format that the codec offers, or null. */
    static Integer selectColorFormat(int[] wanted, CodecCapabilities capabilities) {
        for (int format : wanted) {
            for (int offered : capabilities.colorFormats) {
                if (offered == format) {
                    return format;
                }
            }
        }
        return null;
    }

    static boolean codecSupportsType(MediaCodecInfo info, VideoCodecMimeType type) {
        for (String mime : info.getSupportedTypes()) {
            if (type.mimeType().equals(mime)) {
                return true;
            }
        }
        return false;
    }

    /** SDP parameters: H.264 packetization mode 1 with the high or constrained baseline profile, none for VP8 and VP9. */
    static Map<String, String> getCodecProperties(VideoCodecMimeType type, boolean highProfile) {
        Map<String, String> properties = new HashMap<>();
        if (type == VideoCodecMimeType.H264) {
            properties.put(H264Utils.LEVEL_ASYMMETRY_ALLOWED, "1");
            properties.put(H264Utils.PACKETIZATION_MODE, "1");
            properties.put(H264Utils.PROFILE_LEVEL_ID, highProfile ? "640c1f" : "42e01f");
        }
        return properties;
    }
}
