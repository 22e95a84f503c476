/*
 * Robolectric tests of the DN encoder and decoder factories, the two DN encoder managers, and the
 * SupportedCodecs and LogUtils helpers. Each test registers fake device codecs with add(). It then
 * checks which VideoCodecInfo entries a factory lists, in what order, and which codec name
 * createEncoder or createDecoder returns. Expected entries come from info(), so BASELINE and HIGH
 * differ only in their profile properties.
 */
package org.webrtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;

import com.selvelio.dnrtc.DNHardwareVideoEncoderManager;
import com.selvelio.dnrtc.DNSoftwareVideoEncoderManager;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class VideoCodecFactoriesTest {
    /**
     * Every byte-buffer codec is registered with this one format. Only the surface decoder in the
     * high-profile test uses another.
     */
    private static final int YUV = CodecCapabilities.COLOR_FormatYUV420Planar;
    private static final VideoCodecInfo BASELINE = info(VideoCodecMimeType.H264, false);
    private static final VideoCodecInfo HIGH = info(VideoCodecMimeType.H264, true);
    private static final VideoCodecInfo VP8 = info(VideoCodecMimeType.VP8, false);
    private static final VideoCodecInfo VP9 = info(VideoCodecMimeType.VP9, false);

    private static VideoCodecInfo info(VideoCodecMimeType type, boolean high) {
        // The name is the enum constant's name, such as H264. The parameters come from
        // MediaCodecUtils for that type and profile flag.
        return new VideoCodecInfo(type.name(), MediaCodecUtils.getCodecProperties(type, high));
    }

    /** Registers a device codec of one type and colour format. */
    private static void add(String name, boolean encoder, VideoCodecMimeType type, int colorFormat) {
        // The format carries only the MIME type, and the capabilities list just the one colour
        // format given.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, type.mimeType());
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(encoder)
                        .setColorFormats(new int[] {colorFormat}).build()).build());
    }

    /** A vendor (custom) H.264 encoder, a Qualcomm VP8 encoder, software H.264 and VP9, a Qualcomm H.264 decoder. */
    private static void addDeviceCodecs() {
        add("OMX.rk.video_encoder.avc", true, VideoCodecMimeType.H264, YUV);
        add("OMX.qcom.video.encoder.vp8", true, VideoCodecMimeType.VP8, YUV);
        add("OMX.google.h264.encoder", true, VideoCodecMimeType.H264, YUV);
        add("OMX.google.vp9.encoder", true, VideoCodecMimeType.VP9, YUV);
        add("OMX.qcom.video.decoder.avc", false, VideoCodecMimeType.H264, YUV);
    }

    @Test
    public void encoderFactoryListsCustomThenHardwareThenSoftwareWithoutRepeats() {
        addDeviceCodecs();
        // With the last constructor flag true, the custom H.264 encoder adds HIGH before BASELINE,
        // followed by hardware VP8 and then software VP9. The software H.264 encoder adds no
        // second BASELINE. With the flag false, only HIGH drops out.
        assertArrayEquals(new VideoCodecInfo[] {HIGH, BASELINE, VP8, VP9},
                new DNVideoEncoderFactory(null, false, true).getSupportedCodecs());
        assertArrayEquals(new VideoCodecInfo[] {BASELINE, VP8, VP9},
                new DNVideoEncoderFactory(null, false, false).getSupportedCodecs());
    }

    @Test
    public void encoderFactoryPairsHardwareOrCustomWithSoftware() {
        addDeviceCodecs();
        DNVideoEncoderFactory factory = new DNVideoEncoderFactory(null, false, false);
        // BASELINE has both a custom and a software H.264 encoder, so the two are paired under the
        // name "primary (fallback secondary)". VP8 and VP9 each have a single encoder, which keeps
        // its own name.
        VideoEncoder paired = factory.createEncoder(BASELINE);
        assertTrue(paired instanceof VideoEncoderFallback);
        assertEquals("OMX.rk.video_encoder.avc (fallback OMX.google.h264.encoder)", paired.getImplementationName());
        assertEquals("OMX.qcom.video.encoder.vp8", factory.createEncoder(VP8).getImplementationName());
        assertEquals("OMX.google.vp9.encoder", factory.createEncoder(VP9).getImplementationName());
        // High profile only where enabled; a profile that is neither finds no encoder at all.
        assertNull(factory.createEncoder(HIGH));
        assertNull(factory.createEncoder(new VideoCodecInfo("H264",
                Collections.singletonMap(H264Utils.PROFILE_LEVEL_ID, "4d001f"))));
        // With high profile on, HIGH gets the custom encoder as a plain HardwareVideoEncoder, with
        // no software fallback.
        VideoEncoder high = new DNVideoEncoderFactory(null, false, true).createEncoder(HIGH);
        assertTrue(high instanceof HardwareVideoEncoder);
        assertEquals("OMX.rk.video_encoder.avc", high.getImplementationName());
    }

    @Test
    public void decoderFactoryFiltersByWhitelistBlacklistsAndHighProfile() {
        add("OMX.google.h264.decoder", false, VideoCodecMimeType.H264, YUV);
        add("OMX.qcom.video.decoder.avc", false, VideoCodecMimeType.H264, YUV);
        add("OMX.google.vp8.decoder", false, VideoCodecMimeType.VP8, YUV);
        add("OMX.google.vp9.decoder", false, VideoCodecMimeType.VP9, YUV);
        add("OMX.MTK.vp9.decoder", false, VideoCodecMimeType.VP9, YUV);
        // Only decoders whose names start with these prefixes are considered. In the results, the
        // next array drops the OMX.google VP9 decoder and the last array takes OMX.google out of
        // H.264. That leaves the OMX.qcom decoder first, which brings HIGH into the list.
        String[] whitelist = {"OMX.qcom.", "OMX.google."};
        DNMediaCodecVideoDecoderFactory factory = new DNMediaCodecVideoDecoderFactory(
                null, whitelist, new String[] {"OMX.google.vp9"}, new String[] {"OMX.google."});
        assertArrayEquals(new VideoCodecInfo[] {VP8, HIGH, BASELINE}, factory.getSupportedCodecs());
        assertEquals("OMX.qcom.video.decoder.avc", factory.createDecoder(HIGH).getImplementationName());
        assertEquals("OMX.google.vp8.decoder", factory.createDecoder(VP8).getImplementationName());
        // VP9 finds no decoder: OMX.MTK is not whitelisted, and the OMX.google one is excluded.
        assertNull(factory.createDecoder(VP9));

        DNMediaCodecVideoDecoderFactory software = new DNMediaCodecVideoDecoderFactory(
                null, whitelist, new String[0], new String[0]);
        // With nothing excluded, the OMX.google H.264 decoder, registered first, serves BASELINE,
        // and HIGH is neither listed nor created.
        assertArrayEquals(new VideoCodecInfo[] {VP8, VP9, BASELINE}, software.getSupportedCodecs());
        assertEquals("OMX.google.h264.decoder", software.createDecoder(BASELINE).getImplementationName());
        assertNull(software.createDecoder(HIGH));
    }

    @Test
    public void managersCapEncodersAtThirtyFps() {
        add("OMX.qcom.video.encoder.avc", true, VideoCodecMimeType.H264, YUV);
        add("OMX.google.vp8.encoder", true, VideoCodecMimeType.VP8, YUV);
        // Both managers wrap their encoders in FramerateCappedVideoEncoder, so a request for 60
        // fps reaches the inner encoder as 30.
        VideoEncoder hardware = DNHardwareVideoEncoderManager.getHardwareEncoderFactory(null, false, false)
                .createEncoder(BASELINE);
        VideoEncoder software = DNSoftwareVideoEncoderManager.getSoftwareEncoderFactory().createEncoder(VP8);
        hardware.initEncode(new VideoEncoder.Settings(60));
        software.initEncode(new VideoEncoder.Settings(60));
        assertEquals(30, ((HardwareVideoEncoder) ((FramerateCappedVideoEncoder) hardware).encoder).settings.maxFramerate);
        assertEquals(30, ((HardwareVideoEncoder) ((FramerateCappedVideoEncoder) software).encoder).settings.maxFramerate);
        // The software factory has nothing for H.264 here, because the only H.264 encoder
        // registered is the OMX.qcom one.
        assertEquals("OMX.google.vp8.encoder", software.getImplementationName());
        assertNull(DNSoftwareVideoEncoderManager.getSoftwareEncoderFactory().createEncoder(BASELINE));
    }

    @Test
    public void highProfileSupportFollowsFirstUsableH264Decoder() {
        assertFalse(SupportedCodecs.isH264HighProfileSupported());
        add("OMX.qcom.video.encoder.avc", true, VideoCodecMimeType.H264, YUV);
        // The surface-only decoder is passed over. The first H.264 decoder with a byte-buffer
        // format decides, and OMX.google gives false.
        add("OMX.qcom.video.decoder.surface", false, VideoCodecMimeType.H264, CodecCapabilities.COLOR_FormatSurface);
        add("OMX.google.h264.decoder", false, VideoCodecMimeType.H264, YUV);
        add("OMX.Exynos.avc.dec", false, VideoCodecMimeType.H264, YUV);
        assertFalse(SupportedCodecs.isH264HighProfileSupported());

        // reset drops the earlier codecs. With OMX.Exynos ahead of OMX.google, the answer turns
        // true.
        ShadowMediaCodecList.reset();
        add("OMX.qcom.video.decoder.surface", false, VideoCodecMimeType.H264, CodecCapabilities.COLOR_FormatSurface);
        add("OMX.Exynos.avc.dec", false, VideoCodecMimeType.H264, YUV);
        add("OMX.google.h264.decoder", false, VideoCodecMimeType.H264, YUV);
        assertTrue(SupportedCodecs.isH264HighProfileSupported());
    }

    @Test
    public void arrayConcatKeepsFirstArraysType() {
        // The result takes the first array's type, Number[], so it can also hold the Double.
        assertArrayEquals(new Number[] {1, 2.5}, SupportedCodecs.arrayConcat(new Number[] {1}, new Double[] {2.5}));
    }

    @Test
    public void logUtilsFormatsMapsAndCodecs() {
        Map<String, String> map = Collections.singletonMap("a", "1");
        // Map entries print as key=value in brackets, codecs print as quoted name and params, and
        // a null argument gives null.
        assertEquals("[a=1]", LogUtils.mapToString(map));
        assertNull(LogUtils.mapToString(null));
        assertEquals("[name:\"VP8\" params:\"{a=1}\"]", LogUtils.videoCodecsToString(
                new VideoCodecInfo[] {new VideoCodecInfo("VP8", map)}));
        assertNull(LogUtils.videoCodecsToString(null));
    }
}
