package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WebRTC's default MediaCodec encoder factory: it offers and creates encoders for the
 * device's Qualcomm and Exynos encoders (Intel too for VP8 when enabled); the encoders are stand-ins.
 */
public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    private final EglBase14.Context sharedContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public HardwareVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
                                       boolean enableH264HighProfile) {
        this.sharedContext = sharedContext instanceof EglBase14.Context ? (EglBase14.Context) sharedContext : null;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }

    /** Whether this factory takes the named encoder for the type. */
    protected boolean accepts(String codecName, VideoCodecMimeType type) {
        // WebRTC's factory also requires a minimum Android SDK level for each vendor and codec
        // type, while this check looks only at the name prefix.
        return codecName.startsWith("OMX.qcom.") || codecName.startsWith("OMX.Exynos.")
                || (type == VideoCodecMimeType.VP8 && enableIntelVp8Encoder && codecName.startsWith("OMX.Intel."));
    }

    /** The first accepted encoder of the type, in MediaCodecList order, that takes a YUV colour format. */
    private MediaCodecInfo findEncoder(VideoCodecMimeType type) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder() && MediaCodecUtils.codecSupportsType(info, type) && accepts(info.getName(), type)
                    && MediaCodecUtils.selectColorFormat(MediaCodecUtils.ENCODER_COLOR_FORMATS,
                            info.getCapabilitiesForType(type.mimeType())) != null) {
                return info;
            }
        }
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        List<VideoCodecInfo> infos = new ArrayList<>();
        for (VideoCodecMimeType type : VideoCodecMimeType.values()) {
            if (findEncoder(type) != null) {
                if (type == VideoCodecMimeType.H264 && enableH264HighProfile) {
                    infos.add(new VideoCodecInfo(type.name(), MediaCodecUtils.getCodecProperties(type, true)));
                }
                infos.add(new VideoCodecInfo(type.name(), MediaCodecUtils.getCodecProperties(type, false)));
            }
        }
        return infos.toArray(new VideoCodecInfo[0]);
    }

    /** Null without an encoder, or for an H.264 profile that is neither baseline nor enabled high. */
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        VideoCodecMimeType type = VideoCodecMimeType.valueOf(info.name);
        MediaCodecInfo codec = findEncoder(type);
        if (codec == null || (type == VideoCodecMimeType.H264 && !isOffered(type, info.params, false)
                && !(enableH264HighProfile && isOffered(type, info.params, true)))) {
            return null;
        }
        CodecCapabilities capabilities = codec.getCapabilitiesForType(type.mimeType());
        // WebRTC passes a forced key-frame interval for Qualcomm VP8 on some Android versions and
        // picks other bitrate adjusters for some encoders, while here the interval is always 0 and
        // the adjuster is always the base one.
        return new HardwareVideoEncoder(new MediaCodecWrapperFactoryImpl(), codec.getName(), type,
                MediaCodecUtils.selectColorFormat(MediaCodecUtils.TEXTURE_COLOR_FORMATS, capabilities),
                MediaCodecUtils.selectColorFormat(MediaCodecUtils.ENCODER_COLOR_FORMATS, capabilities),
                info.params, type == VideoCodecMimeType.H264 ? 20 : 100, 0, new BaseBitrateAdjuster(), sharedContext);
    }

    private static boolean isOffered(VideoCodecMimeType type, Map<String, String> params, boolean highProfile) {
        return H264Utils.isSameH264Profile(params, MediaCodecUtils.getCodecProperties(type, highProfile));
    }
}
