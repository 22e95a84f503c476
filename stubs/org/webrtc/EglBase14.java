package org.webrtc;

/** Stand-in for WebRTC's EGL 1.4 wrapper (a renderer, not rebuilt): only the context type its callers pass. */
public interface EglBase14 extends EglBase {
    interface Context extends EglBase.Context {
    }
}
