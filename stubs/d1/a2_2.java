package d1;

import w0.e0_2;

/** Stand-in for the media engine's playback info (a renderer, not rebuilt): timeline a, item b, state e, play-when-ready l, suppression m, speed n, position s (us). */
public final class a2_2 implements Cloneable {
    public d2_2 a;
    public p0_2.d_2 b;
    public int e = 1;
    public boolean l;
    public int m;
    public e0_2 n = new e0_2(1f);
    public long s;

    a2_2(d2_2 timeline) {
        a = timeline;
        b = new p0_2.d_2(new Object(), null);
    }

    /** A copy with other parameters. */
    public a2_2 f(e0_2 parameters) {
        a2_2 copy = copy();
        copy.n = parameters;
        return copy;
    }

    /** A copy with another state. */
    public a2_2 g(int state) {
        a2_2 copy = copy();
        copy.e = state;
        return copy;
    }

    a2_2 copy() {
        try {
            return (a2_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
