/*
 * Picks a hardware MediaCodec decoder for each WebRTC video type and wraps it in an
 * AndroidVideoDecoder. Both getSupportedCodecs and createDecoder rely on findCodecForType, which
 * scans the device codec list and returns the first decoder entry that passes isSupportedCodec:
 * MIME type support, a usable decoder color format, a whitelist prefix match and no match in
 * either blacklist. H264 High Profile is advertised and accepted only when the chosen codec's name
 * starts with one of two fixed prefixes. The three prefix arrays are copied at construction, so
 * later edits to the caller's arrays have no effect.
 */
package org.webrtc;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import javax.annotation.Nullable;

public class DNMediaCodecVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * Set once in the static block to the class's canonical name and used for every log line.
     */
    private static final java.lang.String TAG;
    @Nullable
    private final org.webrtc.EglBase.Context sharedContext;
    private final java.lang.String[] prefixWhitelist;
    private final java.lang.String[] prefixBlacklist;
    private final java.lang.String[] prefixH264Blacklist;

    public DNMediaCodecVideoDecoderFactory(@Nullable org.webrtc.EglBase.Context sharedContext, java.lang.String[] prefixWhitelist, java.lang.String[] prefixBlacklist, java.lang.String[] prefixH264Blacklist) {
        this.sharedContext = sharedContext;
        // Each copy reads the argument's length, so a null array throws NullPointerException here.
        this.prefixWhitelist = Arrays.copyOf(prefixWhitelist, prefixWhitelist.length);
        this.prefixBlacklist = Arrays.copyOf(prefixBlacklist, prefixBlacklist.length);
        this.prefixH264Blacklist = Arrays.copyOf(prefixH264Blacklist, prefixH264Blacklist.length);
    }

    /**
     * Index order decides the result: the first matching decoder wins even if a later one would
     * also qualify. An entry whose info cannot be read is logged and skipped, and null is returned
     * when nothing matches.
     */
    private @Nullable
    android.media.MediaCodecInfo findCodecForType(org.webrtc.VideoCodecMimeType type) {
        for (int i = 0; i < android.media.MediaCodecList.getCodecCount(); ++i) {
            android.media.MediaCodecInfo info = null;

            try {
                info = android.media.MediaCodecList.getCodecInfoAt(i);
            } catch (java.lang.IllegalArgumentException e) {
                Logging.e(TAG, "Cannot retrieve decoder codec info", e);
            }

            if (info != null && !info.isEncoder() && this.isSupportedCodec(info, type)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Case-sensitive startsWith against each prefix. An empty blacklist never rejects anything,
     * and the first hit is logged.
     */
    private boolean isBlacklisted(java.lang.String name) {
        java.lang.String[] prefixes = this.prefixBlacklist;
        int count = prefixes.length;

        for (int i = 0; i < count; ++i) {
            java.lang.String prefix = prefixes[i];
            if (name.startsWith(prefix)) {
                Logging.e(TAG, "Device is blacklisted: " + name);
                return true;
            }
        }

        return false;
    }

    /**
     * Applies only to H264. For example, a name matching an H264 blacklist prefix still passes
     * here when the type is VP8.
     */
    private boolean isH264Blacklisted(java.lang.String name, org.webrtc.VideoCodecMimeType type) {
        if (type != org.webrtc.VideoCodecMimeType.H264) {
            return false;
        } else {
            java.lang.String[] prefixes = this.prefixH264Blacklist;
            int count = prefixes.length;

            for (int i = 0; i < count; ++i) {
                java.lang.String prefix = prefixes[i];
                if (name.startsWith(prefix)) {
                    Logging.e(TAG, "Device is H264 blacklisted: " + name);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a VideoCodecMimeType
     * constant. For H264, the requested parameters are compared with the high-profile property set
     * using H264Utils' profile comparison.
     */
    private boolean isH264HighProfile(VideoCodecInfo info) {
        org.webrtc.VideoCodecMimeType type = VideoCodecMimeType.valueOf(info.name);
        if (type == org.webrtc.VideoCodecMimeType.H264) {
            java.util.Map params = info.params;
            java.util.Map highProfileParams = org.webrtc.MediaCodecUtils.getCodecProperties(type, true);
            return org.webrtc.H264Utils.isSameH264Profile(params, highProfileParams);
        } else {
            return false;
        }
    }

    /**
     * High Profile support depends only on the codec name prefix, not on the codec's reported
     * capabilities.
     */
    private boolean isH264HighProfileSupported(android.media.MediaCodecInfo info) {
        java.lang.String name = info.getName();
        boolean supported;
        if (!name.startsWith("OMX.qcom.") && !name.startsWith("OMX.Exynos.")) {
            supported = false;
        } else {
            supported = true;
        }

        return supported;
    }

    /**
     * Every check must pass, and they run in order: type support, then color format selection,
     * then whitelist, general blacklist and H264 blacklist. The whitelist is mandatory, so an
     * empty whitelist rejects every codec.
     */
    private boolean isSupportedCodec(android.media.MediaCodecInfo info, org.webrtc.VideoCodecMimeType type) {
        java.lang.String name = info.getName();
        return !MediaCodecUtils.codecSupportsType(info, type) ? false : (MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, info.getCapabilitiesForType(type.mimeType())) == null ? false : this.isWhitelisted(name) && !this.isBlacklisted(name) && !this.isH264Blacklisted(name, type));
    }

    /**
     * Returns true on the first prefix the name starts with; an empty array returns false.
     */
    private boolean isWhitelisted(java.lang.String name) {
        java.lang.String[] prefixes = this.prefixWhitelist;

        for (int i = 0; i < prefixes.length; ++i) {
            java.lang.String prefix = prefixes[i];
            if (name.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the codec list again on each call. A High Profile request is refused when the chosen
     * codec lacks the name prefix. The color format is picked with the same selection
     * isSupportedCodec already required to be non-null.
     */
    @Override
    public @Nullable
    VideoDecoder createDecoder(VideoCodecInfo info) {
        Log.i(TAG, "createDecoder(" + info.getName() + ") params:" + LogUtils.mapToString(info.getParams()));
        org.webrtc.VideoCodecMimeType type = org.webrtc.VideoCodecMimeType.valueOf(info.getName());
        android.media.MediaCodecInfo codecInfo = this.findCodecForType(type);
        if (codecInfo == null) {
            Log.e(TAG, "MediaCodecInfo is null! " + "returns->" + null);
            return null;
        } else if (this.isH264HighProfile(info) && !this.isH264HighProfileSupported(codecInfo)) {
            Log.e(TAG, "This device does not supports H264 High Profile, can not create the decoder " + "returns->" + null);
            return null;
        } else {
            android.media.MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type.mimeType());
            org.webrtc.VideoDecoder decoder = new org.webrtc.AndroidVideoDecoder(new MediaCodecWrapperFactoryImpl(), codecInfo.getName(), type, MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, capabilities), this.sharedContext);
            Log.i(TAG, "createDecoder(" + info.getName() + ") " + "returns->" + decoder.getClass().getCanonicalName());
            return decoder;
        }
    }

    /**
     * Output order follows SupportedCodecs.TYPES. For H264 on a codec with High Profile support,
     * the high-profile entry is added before the default one. With types H264 and VP8 and both
     * decoders found, the result is H264 high, H264 default, VP8.
     */
    @Override
    public org.webrtc.VideoCodecInfo[] getSupportedCodecs() {
        java.util.ArrayList list = new ArrayList();
        org.webrtc.VideoCodecMimeType[] types = org.webrtc.SupportedCodecs.TYPES;
        int count = types.length;

        for (int i = 0; i < count; ++i) {
            org.webrtc.VideoCodecMimeType type = types[i];
            android.media.MediaCodecInfo codecInfo = this.findCodecForType(type);
            if (codecInfo != null) {
                java.lang.String name = type.name();
                if (type == org.webrtc.VideoCodecMimeType.H264 && this.isH264HighProfileSupported(codecInfo)) {
                    list.add(new VideoCodecInfo(name, MediaCodecUtils.getCodecProperties(type, true)));
                }

                list.add(new VideoCodecInfo(name, MediaCodecUtils.getCodecProperties(type, false)));
            }
        }

        org.webrtc.VideoCodecInfo[] infos = (org.webrtc.VideoCodecInfo[]) list.toArray(new org.webrtc.VideoCodecInfo[list.size()]);
        Log.i(TAG, "getSupportedCodecs() returns->" + LogUtils.videoCodecsToString(infos));
        return infos;
    }

    static {
        TAG = org.webrtc.DNMediaCodecVideoDecoderFactory.class.getCanonicalName();
    }
}
