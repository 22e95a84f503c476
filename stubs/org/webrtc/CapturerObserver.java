package org.webrtc;

/** Stand-in for WebRTC's capturer observer (the native media engine is not rebuilt): it takes the frames a capturer hands on. */
public interface CapturerObserver {
    /**
     * WebRTC's observer also has onCapturerStarted.
     */
    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
