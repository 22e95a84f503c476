package d1;

import w0.f0_2;
import w0.o0_2;

/** Stand-in for the media engine's listener event (a renderer, not rebuilt): event 0 tells of new track selection parameters. */
public final class v_2 implements p0_2.Event {
    private final int type;
    private final Object value;

    public v_2(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void a(f0_2.b_2 listener) {
        if (type == 0) {
            listener.onTrackSelectionParametersChanged((o0_2) value);
        }
    }
}
