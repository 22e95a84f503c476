/*
 * Passes the name query straight to the wrapped encoder, and rebuilds the init settings using the
 * lower of the engine's frame rate and the cap.
 */
package org.webrtc;

/**
 * Starts the encoder it wraps at the engine's frame rate, but never above a factory's cap.
 */
class FramerateCappedVideoEncoder implements VideoEncoder {
    final VideoEncoder encoder;
    private final int maxFramerate;

    private FramerateCappedVideoEncoder(VideoEncoder encoder, int maxFramerate) {
        this.encoder = encoder;
        this.maxFramerate = maxFramerate;
    }

    /** Null stays null: the factory had no encoder. */
    static VideoEncoder wrap(VideoEncoder encoder, int maxFramerate) {
        return encoder == null ? null : new FramerateCappedVideoEncoder(encoder, maxFramerate);
    }

    @Override
    public String getImplementationName() {
        return encoder.getImplementationName();
    }

    @Override
    public void initEncode(Settings settings) {
        // If the engine asks for 60 with a cap of 30, the wrapped encoder gets 30; if it asks for
        // 24, it gets 24.
        encoder.initEncode(new Settings(Math.min(settings.maxFramerate, maxFramerate)));
    }
}
