package w0;

/** Stand-in for the media engine's playback parameters (a renderer, not rebuilt): the speed a. */
public final class PlaybackParameters {
    public final float a;

    public PlaybackParameters(float speed) {
        a = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackParameters && ((PlaybackParameters) o).a == a;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
