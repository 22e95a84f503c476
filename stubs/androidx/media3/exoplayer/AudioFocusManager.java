package androidx.media3.exoplayer;

/** Stand-in for the media engine's audio focus manager (a renderer, not rebuilt): this player does not handle focus. */
public final class AudioFocusManager {
    /** Play-when-ready gives command 1 (play), else 0. */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        // Media3's do-not-play command is -1.
        return playWhenReady ? 1 : 0;
    }
}
