package com.norletor.smartmirrorapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Qt side's part, making the calls the C++ half makes through JNI and printing
 * what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class QtSideExample {

    // ---- A: app shell ----

    // ---- B: analytics ----

    // ---- C: media player ----

    // ---- D: service discovery ----

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----

    // ---- G: video codecs ----
    @Test
    public void videoCodecs() {
        // The device's codecs: Qualcomm hardware H.264, the platform's software H.264 and VP8.
        String[][] codecs = {{"OMX.qcom.video.encoder.avc", "video/avc", "e"}, {"OMX.qcom.video.decoder.avc", "video/avc", ""},
                {"OMX.google.h264.encoder", "video/avc", "e"}, {"OMX.google.vp8.encoder", "video/x-vnd.on2.vp8", "e"},
                {"OMX.google.vp8.decoder", "video/x-vnd.on2.vp8", ""}};
        for (String[] codec : codecs) {
            android.media.MediaFormat format = new android.media.MediaFormat();
            format.setString(android.media.MediaFormat.KEY_MIME, codec[1]);
            boolean encoder = !codec[2].isEmpty();
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                    .setName(codec[0]).setIsEncoder(encoder).setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder
                            .CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(encoder)
                            .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar})
                            .build()).build());
        }
        org.webrtc.VideoEncoderFactory encoders = com.selvelio.dnrtc.DNHardwareVideoEncoderManager.getHardwareEncoderFactory(null, false, true);
        org.webrtc.VideoDecoderFactory decoders = new org.webrtc.DNMediaCodecVideoDecoderFactory(
                null, new String[] {"OMX.qcom.", "OMX.google."}, new String[0], new String[0]);
        for (org.webrtc.VideoCodecInfo info : encoders.getSupportedCodecs()) {
            org.webrtc.VideoEncoder encoder = encoders.createEncoder(info);
            System.out.println("encoder " + org.webrtc.LogUtils.videoCodecsToString(new org.webrtc.VideoCodecInfo[] {info})
                    + " -> " + encoder.getImplementationName());
        }
        for (org.webrtc.VideoCodecInfo info : decoders.getSupportedCodecs()) {
            System.out.println("decoder " + org.webrtc.LogUtils.videoCodecsToString(new org.webrtc.VideoCodecInfo[] {info})
                    + " -> " + decoders.createDecoder(info).getImplementationName());
        }
        System.out.println("software encoders " + org.webrtc.LogUtils.videoCodecsToString(
                com.selvelio.dnrtc.DNSoftwareVideoEncoderManager.getSoftwareEncoderFactory().getSupportedCodecs()));
    }

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
