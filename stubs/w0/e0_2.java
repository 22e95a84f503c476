package w0;

/** Stand-in for the media engine's playback parameters (a renderer, not rebuilt): the speed a. */
public final class e0_2 {
    public final float a;

    public e0_2(float speed) {
        a = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e0_2 && ((e0_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
