package org.webrtc;

/** Stand-in for WebRTC's decoder interface (the decoding is native, not rebuilt). */
public interface VideoDecoder {
    String getImplementationName();
}
