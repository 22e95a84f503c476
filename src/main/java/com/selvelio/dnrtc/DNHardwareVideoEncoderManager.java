package com.selvelio.dnrtc;

import org.webrtc.DNHardwareVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.VideoEncoderFactory;

/**
 * Class for managing hardware video encoder for DNRTC
 */
public class DNHardwareVideoEncoderManager  {

    /**
     * Creates HW video encoder factory
     * @param context         EGL rendering context.
     * @param enableIntelVp8Encoder true if Intel's VP8 encoding is enabled.
     * @param enableH264HighProfile true if the H.264 High Profile encoder is enabled.
     */

    public static VideoEncoderFactory getHardwareEncoderFactory(EglBase.Context context,
                                                                boolean enableIntelVp8Encoder,
                                                                boolean enableH264HighProfile) {
        // Caps the encoder at FramerateManager's maximum, the same limit the software factory
        // uses.
        return new DNHardwareVideoEncoderFactory(context, enableIntelVp8Encoder, enableH264HighProfile, FramerateManager.getMaxFramerate());
    }
}
