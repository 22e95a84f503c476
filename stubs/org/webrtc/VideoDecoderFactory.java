package org.webrtc;

/** Stand-in for WebRTC's decoder factory interface, which the engine asks for codecs and decoders. */
public interface VideoDecoderFactory {
    VideoDecoder createDecoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
