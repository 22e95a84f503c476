package org.webrtc;

/** Stand-in for WebRTC's encoder interface: the engine (native, not rebuilt) names and initialises encoders. */
public interface VideoEncoder {
    /** The part of the engine's encoder settings that the factories touch. */
    class Settings {
        public final int maxFramerate;

        public Settings(int maxFramerate) {
            this.maxFramerate = maxFramerate;
        }
    }

    String getImplementationName();

    void initEncode(Settings settings);
}
