package w0;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for the media engine's player interface, media3's Player (a renderer, not rebuilt): only its listener type. */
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
}
