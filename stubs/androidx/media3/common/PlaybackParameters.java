package androidx.media3.common;

/** Stand-in for the media library's PlaybackParameters (the playback speed settings): the speed. */
public final class PlaybackParameters {
    public final float speed;

    /**
     * Media3 checks that the speed is positive; this stub does not.
     */
    public PlaybackParameters(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackParameters && ((PlaybackParameters) o).speed == speed;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(speed);
    }
}
