package androidx.media3.common;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for the media library's Player (a renderer, not rebuilt): its listener type, and its position type, passed through unread. */
public interface Player {
    /** Player events; each one defaults to doing nothing. */
    interface Listener {
        /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void onPlaybackStateChanged(int state) {
        }

        /** The video's picture size is known. */
        default void onVideoSizeChanged(VideoSize size) {
        }

        /** Playback failed. */
        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    final class PositionInfo {}
}
