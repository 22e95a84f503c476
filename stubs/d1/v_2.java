package d1;

import w0.f0_2;

/** Stand-in for the media engine's listener event (a renderer, not rebuilt): new track selection parameters, which no listener here takes. */
public final class v_2 implements p0_2.Event {
    public v_2(int type, Object value) {
    }

    @Override
    public void a(f0_2.b_2 listener) {
    }
}
