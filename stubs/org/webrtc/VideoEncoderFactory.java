package org.webrtc;

/** Stand-in for WebRTC's encoder factory interface, which the engine asks for codecs and encoders. */
public interface VideoEncoderFactory {
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
