package w0;

import androidx.media3.exoplayer.ExoPlaybackException;

/** Stand-in for the media engine's player interface (a renderer, not rebuilt): only its listener type. */
public interface Player {
    /** Player events; each one defaults to doing nothing. */
    interface Listener {
        /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void J(int state) {
        }

        /** The video's picture size is known. */
        default void a(VideoSize size) {
        }

        /** Playback failed. */
        default void a0(ExoPlaybackException error) {
        }
    }
}
