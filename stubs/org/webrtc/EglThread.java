package org.webrtc;

/** Stand-in for WebRTC's EGL render thread (a renderer, not rebuilt): it only records its release. */
public class EglThread {
    /** Asked when the thread's last user lets go; true releases the thread. */
    public interface ReleaseMonitor {
        boolean onRelease(EglThread thread);
    }

    public boolean released;

    /** The default release monitor: the thread is released once its last user lets go. */
    public static boolean defaultOnRelease(EglThread thread) {
        release(thread);
        return true;
    }

    /** Releases the thread. */
    public static void release(EglThread thread) {
        thread.released = true;
    }
}
