package w0;

/** Stand-in for the media engine's player interface (a renderer, not rebuilt): only its listener type. */
public interface f0_2 {
    /** Player events; each one defaults to doing nothing. */
    interface b_2 {
        /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void J(int state) {
        }

        /** The video's picture size is known. */
        default void a(t0 size) {
        }

        /** Playback failed. */
        default void a0(d1.l_2 error) {
        }
    }
}
