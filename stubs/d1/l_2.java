package d1;

/** Stand-in for the media engine's playback error (a renderer, not rebuilt): its error code f. */
public final class l_2 extends Exception {
    public final int f;

    public l_2(int code) {
        super("Playback error " + code);
        f = code;
    }
}
