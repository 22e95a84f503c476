package org.webrtc;

import android.os.HandlerThread;

/** Stand-in for WebRTC's SurfaceTextureHelper (a renderer, not rebuilt): only the thread it owns until disposed. */
public class SurfaceTextureHelper {
    private final HandlerThread thread;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // The context is ignored here, while WebRTC's helper builds its EGL surface from it.
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
        thread.quitSafely();
    }
}
