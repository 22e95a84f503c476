package com.selvelio.avcore;

/**
 * Base class for playback state listener. Set it to a media player instance to get
 * all playback events; events are forwarded to native code.
 */
public class MediaPlayerListener {

    /**
     * Opaque handle passed back to native code with every callback. It stays 0 when the no-arg
     * constructor is used.
     */
    public long nativePtr = 0;

    public MediaPlayerListener(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    public MediaPlayerListener() {
    }

    /**
     * The notify methods are final, so a subclass cannot bypass forwarding to native code.
     */
    public final void notifyPlaybackInfoUpdated() {
        playbackInfoUpdated(nativePtr);
    }

    public final void notifyPlaybackStateChanged(final int state) {
        playbackStateChanged(nativePtr, state);
    }

    public final void notifyPlaybackError(final int error) {
        playbackError(nativePtr, error);
    }

    public final void notifyVideoSizeChanged(final int width, final int height) {
        videoSizeChanged(nativePtr, width, height);
    }

    private native void playbackInfoUpdated(long nativePtr);

    private native void playbackStateChanged(long nativePtr, final int state);

    private native void playbackError(long nativePtr, final int error);

    private native void videoSizeChanged(long nativePtr, final int width, final int height);
}
