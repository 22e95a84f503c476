package org.webrtc;

/** Stand-in for WebRTC's NV21 frame buffer (the native media engine is not rebuilt): it holds the bytes as given. */
public class NV21Buffer implements VideoFrame.Buffer {
    public final byte[] data;
    private final int width;
    private final int height;

    /**
     * WebRTC's NV21Buffer also takes a release callback, which runs once the last reference is
     * released.
     */
    public NV21Buffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
