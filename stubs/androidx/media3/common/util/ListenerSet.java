package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

/** Stand-in for the media library's listener set: only the event types that its callers implement. */
public final class ListenerSet {
    /** One change, passed to each listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Told, per listener, which events an iteration sent once it has finished. */
    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
