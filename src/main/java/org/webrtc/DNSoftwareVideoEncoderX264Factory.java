/*
 * Builds software video encoders through the parent factory and caps each one's frame rate at the
 * limit fixed when this factory is made.
 */
package org.webrtc;

/**
 * The software encoder factory whose encoders run at no more than maxFramerate frames a second.
 */
public class DNSoftwareVideoEncoderX264Factory extends DNSoftwareVideoEncoderFactory {
    private final int maxFramerate;

    public DNSoftwareVideoEncoderX264Factory(int maxFramerate) {
        this.maxFramerate = maxFramerate;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return FramerateCappedVideoEncoder.wrap(super.createEncoder(info), maxFramerate);
    }
}
