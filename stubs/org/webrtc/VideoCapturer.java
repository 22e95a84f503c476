package org.webrtc;

import android.content.Context;

/** Stand-in for WebRTC's capturer interface (the native media engine is not rebuilt): the members a capturer implements. */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    /**
     * WebRTC's stopCapture is declared to throw InterruptedException, and this one is not.
     */
    void stopCapture();

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
