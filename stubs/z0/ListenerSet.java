package z0;

import java.util.ArrayList;

import w0.Player;

/** Stand-in for the media engine's listener set, media3's ListenerSet (a renderer, not rebuilt): the player's listeners. */
public final class ListenerSet extends ArrayList<Player.Listener> {
    /** Something to tell a listener. */
    public interface Event {
        void invoke(Player.Listener listener);
    }

    /** Adds a listener. */
    public void a(Player.Listener listener) {
        add(listener);
    }

    /** Tells each listener; flag names the event. */
    public void e(int flag, Event event) {
        for (Player.Listener listener : new ArrayList<>(this)) {
            event.invoke(listener);
        }
    }
}
