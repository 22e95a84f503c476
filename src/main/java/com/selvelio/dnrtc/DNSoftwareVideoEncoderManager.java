/*
 * Builds a software x264 encoder factory capped at FramerateManager's maximum frame rate of 30.
 */
package com.selvelio.dnrtc;

import org.webrtc.DNSoftwareVideoEncoderX264Factory;
import org.webrtc.VideoEncoderFactory;

/**
 * Class for managing software video encoders
 */
public class DNSoftwareVideoEncoderManager  {

    public static VideoEncoderFactory getSoftwareEncoderFactory() {
        return new DNSoftwareVideoEncoderX264Factory(FramerateManager.getMaxFramerate());
    }
}
