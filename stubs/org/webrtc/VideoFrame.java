package org.webrtc;

/** Stand-in for WebRTC's video frame (the native media engine is not rebuilt): a pixel buffer. */
public class VideoFrame {
    /** The pixels of one frame. */
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    private final Buffer buffer;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        // Rotation and timestamp are dropped here, while WebRTC's frame keeps both.
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }
}
