package org.webrtc;

/**
 * DNVideoEncoderFactory's choosing, with encoders that run at no more than maxFramerate frames a
 * second.
 */
public class DNHardwareVideoEncoderFactory extends DNVideoEncoderFactory {
    private final int maxFramerate;

    public DNHardwareVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                         boolean enableH264HighProfile, int maxFramerate) {
        super(eglContext, enableIntelVp8Encoder, enableH264HighProfile);
        this.maxFramerate = maxFramerate;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return FramerateCappedVideoEncoder.wrap(super.createEncoder(info), maxFramerate);
    }
}
