package org.webrtc;

/** Stand-in for WebRTC's EGL wrapper (a renderer, not rebuilt): only the context type its callers pass. */
public interface EglBase {
    interface Context {
    }
}
