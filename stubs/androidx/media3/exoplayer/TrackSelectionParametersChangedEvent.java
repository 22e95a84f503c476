package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/** Stand-in for the media engine's listener event (a renderer, not rebuilt): new track selection parameters, which no listener here takes. */
public final class TrackSelectionParametersChangedEvent implements ListenerSet.Event<Player.Listener> {
    public TrackSelectionParametersChangedEvent(int type, Object value) {
    }

    /**
     * Empty here; the engine calls each listener's onTrackSelectionParametersChanged instead.
     */
    @Override
    public void invoke(Player.Listener listener) {
    }
}
