/*
 * Builds video encoders by combining three sources: a hardware encoder factory, a custom
 * MediaCodec path, and a software factory. The custom path accepts only device encoders whose
 * names match a fixed prefix list. createEncoder asks the hardware factory first and falls back to
 * the custom path, then pairs any hardware encoder with the software one in a
 * VideoEncoderFallback. getSupportedCodecs merges the three codec lists, custom entries first,
 * with duplicates removed. The H264 high-profile choice made in the constructor decides both which
 * custom codecs are advertised and which ones createCustomEncoder will build.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Nullable;

public class DNVideoEncoderFactory implements VideoEncoderFactory {

    private static final String TAG = DNVideoEncoderFactory.class.getName();

    /**
     * Encoder name prefixes that isHardwareSupportedH264 accepts.
     */
    static final String RK_PREFIX = "OMX.rk.";
    static final String HISI_PREFIX = "OMX.hisi.";
    static final String K3_PREFIX = "OMX.k3.";
    static final String IMG_PREFIX = "OMX.IMG.";
    static final String MTK_PREFIX = "OMX.MTK.";
    static final String NVIDIA_PREFIX = "OMX.Nvidia.";

    /**
     * Holds a value only when the given EGL context is an EglBase14 context; it is passed to every
     * custom HardwareVideoEncoder.
     */
    @Nullable
    private final EglBase14.Context sharedContext;
    /**
     * True only when high profile was requested and SupportedCodecs reports device support.
     */
    private boolean enableH264HighProfile;
    private final VideoEncoderFactory hardwareVideoEncoderFactory;
    private final VideoEncoderFactory softwareVideoEncoderFactory = new DNSoftwareVideoEncoderFactory();

    /**
     * Create encoder factory using default hardware encoder factory.
     */
    public DNVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                 boolean enableH264HighProfile) {
        if (eglContext instanceof EglBase14.Context) {
            this.sharedContext = (EglBase14.Context) eglContext;
        } else {
            this.sharedContext = null;
        }
        this.enableH264HighProfile = enableH264HighProfile && SupportedCodecs.isH264HighProfileSupported();
        this.hardwareVideoEncoderFactory = new HardwareVideoEncoderFactory(
                eglContext, enableIntelVp8Encoder, enableH264HighProfile && SupportedCodecs.isH264HighProfileSupported());
    }

    /**
     * Create encoder factory using custom hardware encoder factory.
     */
    public DNVideoEncoderFactory(VideoEncoderFactory hardwareVideoEncoderFactory) {
        // With a supplied hardware factory, the custom path never advertises or builds H264 high
        // profile and has no shared EGL context.
        this.sharedContext = null;
        this.enableH264HighProfile = false;
        this.hardwareVideoEncoderFactory = hardwareVideoEncoderFactory;
    }

    @Nullable
    private HardwareVideoEncoder createCustomEncoder(VideoCodecInfo videoCodec) {
        final VideoCodecMimeType codecType = VideoCodecMimeType.valueOf(videoCodec.name);
        final MediaCodecInfo mediaCodecInfo = findCodec(codecType);
        if (mediaCodecInfo == null) {
            Log.w(TAG, "MediaCodecInfo is NULL for VideoCodecMimeType " + codecType);
            return null;
        }
        String codecName = mediaCodecInfo.getName();
        String mime = codecType.mimeType();
        // The texture color format serves surface input and the encoder color format serves
        // byte-buffer input.
        Integer surfaceColorFormat = MediaCodecUtils.selectColorFormat(
                MediaCodecUtils.TEXTURE_COLOR_FORMATS, mediaCodecInfo.getCapabilitiesForType(mime));
        Integer yuvColorFormat = MediaCodecUtils.selectColorFormat(
                MediaCodecUtils.ENCODER_COLOR_FORMATS, mediaCodecInfo.getCapabilitiesForType(mime));

        if (codecType == VideoCodecMimeType.H264) {
            boolean isHighProfile =
                    H264Utils.isSameH264Profile(
                            videoCodec.params, MediaCodecUtils.getCodecProperties(codecType, true));
           boolean isBaselineProfile =
                    H264Utils.isSameH264Profile(
                            videoCodec.params, MediaCodecUtils.getCodecProperties(codecType, false));
            if (!isHighProfile && !isBaselineProfile) {
                return null;
            }
            if (isHighProfile
                    && !enableH264HighProfile) {
                return null;
            }
        }
        // Key frames are requested every getKeyFrameIntervalSec seconds, and a forced interval of
        // 0 disables the extra forcing.
        return new HardwareVideoEncoder(new MediaCodecWrapperFactoryImpl(), codecName, codecType,
                surfaceColorFormat, yuvColorFormat, videoCodec.params,
                getKeyFrameIntervalSec(codecType), /* forceKeyFrameIntervalMs= */ 0,
                new BaseBitrateAdjuster(), sharedContext);
    }


    private VideoCodecInfo[] customCodecs() {
        // For each type with a matching encoder, advertises the high-profile entry first (when
        // enabled) and then the baseline entry.
        final List<VideoCodecInfo> infos = new ArrayList<>();
        for (VideoCodecMimeType type : SupportedCodecs.TYPES) {
            MediaCodecInfo mediaCodecInfo = findCodec(type);
            if (mediaCodecInfo != null) {
                if(enableH264HighProfile) {
                    infos.add(new VideoCodecInfo(
                            type.name(), MediaCodecUtils.getCodecProperties(type, true)));
                }
                infos.add(new VideoCodecInfo(
                        type.name(), MediaCodecUtils.getCodecProperties(type, false/* highProfile */)));
            }
        }
        return infos.toArray(new VideoCodecInfo[infos.size()]);
    }

    @Nullable
    private MediaCodecInfo findCodec( VideoCodecMimeType codecType) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = null;
            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                Logging.e(TAG, "Cannot retrieve encoder codec info", e);
            }
            if (info == null || !info.isEncoder()) {
                continue;
            }
            if (isSupported(info, codecType)) {
                return info;
            }
        }
        return null;
    }



    /**
     * Returns the key-frame interval in seconds: 100 for VP8 and VP9, 20 for H264. Any other type
     * throws.
     */
    private int getKeyFrameIntervalSec(VideoCodecMimeType type) {
        switch (type) {
            case VP8:
            case VP9:
                return 100;
            case H264:
                return 20;
        }
        throw new IllegalArgumentException("Unsupported VideoCodecMimeType " + type);
    }

    private boolean isHardwareSupportedH264(MediaCodecInfo info) {
        final String name = info.getName();

        // MTK encoders count only on API level 27 (O_MR1) or newer; the other prefixes count on
        // any level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (name.startsWith(MTK_PREFIX)) {
                return true;
            }
        }

        if (    name.startsWith(RK_PREFIX) ||
                        name.startsWith(HISI_PREFIX) ||
                        name.startsWith(K3_PREFIX) ||
                        name.startsWith(IMG_PREFIX) ||
                        name.startsWith(NVIDIA_PREFIX)

        ) {
            return true;
        }

        return false;
    }

    private boolean isHardwareSupportedVP8(MediaCodecInfo info) {
        return  false;
    }

    private boolean isHardwareSupportedVP9(MediaCodecInfo info) {
        return  false;
    }

    /**
     * A codec must support the mime type and offer one of the encoder color formats before the
     * per-type name check decides.
     */
    private boolean isSupported(MediaCodecInfo info, VideoCodecMimeType type) {
        if (!MediaCodecUtils.codecSupportsType(info, type)) {
            Log.w(TAG, type.mimeType() + " isSupported() -> FALSE");
            return false;
        }
        Integer colorFormat = MediaCodecUtils.selectColorFormat(MediaCodecUtils.ENCODER_COLOR_FORMATS,
                info.getCapabilitiesForType(type.mimeType()));
        if (colorFormat == null) {
            Log.w(TAG, type.mimeType() + " isSupported() -> NO supported color format; then FALSE");
            return false;
        }

        switch (type) {
            case VP8:
                return isHardwareSupportedVP8(info);
            case VP9:
                return isHardwareSupportedVP9(info);
            case H264:
                return isHardwareSupportedH264(info);
        }

        return false;
    }

    @Nullable
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        Log.d(TAG, "createEncoder(" + info.getName() + ") paramsStr:" + LogUtils.mapToString(info.getParams()));

        // Both encoders are created before the choice is made, so the software factory is queried
        // even when hardware succeeds.
        final VideoEncoder softwareEncoder = softwareVideoEncoderFactory.createEncoder(info);
        VideoEncoder hardwareEncoder = hardwareVideoEncoderFactory.createEncoder(info);

        if (hardwareEncoder == null) {
            hardwareEncoder = createCustomEncoder(info);
            if (hardwareEncoder == null) {
                Log.e(TAG, "Custom encoder for " +info.getName() + " is null!");
            }
        }

        VideoEncoder result = null;
        if (hardwareEncoder != null && softwareEncoder != null) {
            Log.i(TAG, "createEncoder() hw->" + hardwareEncoder.getClass().getCanonicalName()
                    + " sw->" + softwareEncoder.getClass().getCanonicalName());
            // The software encoder is the first argument and the hardware encoder the second, so
            // hardware is tried first and software takes over if it fails.
            result = new VideoEncoderFallback(softwareEncoder, hardwareEncoder);
        }

        if (result == null) {
            // With only one encoder available, that encoder is returned directly without a
            // wrapper.
            result = ((hardwareEncoder != null) ? hardwareEncoder : softwareEncoder);
            if (result == null) {
                Log.e(TAG, "createEncoder(" + info.getName() + ") NO ENCODERS ARE FOUND");
                return null;
            }
        }

        Log.i(TAG, "createEncoder(" + info.getName() + ") returns->"
                + result.getClass().getCanonicalName());
        // Any exception from getImplementationName is swallowed, so a logging failure never stops
        // the encoder from being returned.
        try {
            Log.i(TAG, "createEncoder(" + info.getName() + ") resturns imp name->"
                    + result.getImplementationName());
        }catch (Exception e) {}
        return result;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        // A LinkedHashSet keeps first-seen order and drops entries that are equal, so custom
        // codecs lead and repeated ones from later factories are left out.
        LinkedHashSet<VideoCodecInfo> supportedCodecInfos = new LinkedHashSet<VideoCodecInfo>();

        List<VideoCodecInfo> softwareCodecs = Arrays.asList(softwareVideoEncoderFactory.getSupportedCodecs());
        List<VideoCodecInfo> hardwareCodecs = Arrays.asList(hardwareVideoEncoderFactory.getSupportedCodecs());
        supportedCodecInfos.addAll(Arrays.asList(customCodecs()));
        supportedCodecInfos.addAll(hardwareCodecs);
        supportedCodecInfos.addAll(softwareCodecs);
        VideoCodecInfo[] result = supportedCodecInfos.toArray(new VideoCodecInfo[supportedCodecInfos.size()]);
        Log.i(TAG, "getSupportedCodecs() returns->"
                + LogUtils.videoCodecsToString(result));
        return result;
    }
}
