package androidx.media3.exoplayer;

/** Stand-in for the media engine's playback error (a renderer, not rebuilt): its error code. */
public final class ExoPlaybackException extends Exception {
    public final int errorCode;

    public ExoPlaybackException(int code) {
        super("Playback error " + code);
        errorCode = code;
    }
}
