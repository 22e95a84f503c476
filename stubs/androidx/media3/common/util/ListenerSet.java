package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

import java.util.ArrayList;

/** Stand-in for the media library's listener set: a player's listeners, and the event types that its callers implement. */
public final class ListenerSet<T> extends ArrayList<T> {
    /** One change, passed to each listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Told, per listener, which events an iteration sent once it has finished. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet flags);
    }

    /** Tells each listener; flag names the event. */
    public void sendEvent(int flag, Event<T> event) {
        // The flag is ignored and no iteration-finished event is sent, unlike media3.
        for (T listener : new ArrayList<>(this)) {
            event.invoke(listener);
        }
    }
}
