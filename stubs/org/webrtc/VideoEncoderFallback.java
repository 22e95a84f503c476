package org.webrtc;

/** Stand-in for WebRTC's native fallback pair: the primary encoder runs, the fallback stands by. */
public class VideoEncoderFallback implements VideoEncoder {
    private final VideoEncoder fallback;
    private final VideoEncoder primary;

    public VideoEncoderFallback(VideoEncoder fallback, VideoEncoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }

    /**
     * WebRTC's native-wrapped fallback throws UnsupportedOperationException from these Java
     * methods, while this one forwards to the primary.
     */
    @Override
    public String getImplementationName() {
        return primary.getImplementationName() + " (fallback " + fallback.getImplementationName() + ")";
    }

    @Override
    public void initEncode(Settings settings) {
        primary.initEncode(settings);
    }
}
