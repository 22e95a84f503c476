package androidx.media3.common;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the media engine's base player (a renderer, not rebuilt): the commands it offers and seeking. */
public abstract class BasePlayer {
    /** Commands this player does not offer; isCommandAvailable answers from it. */
    public final Set<Integer> unavailable = new HashSet<>();

    /** Whether the command is available. */
    public final boolean isCommandAvailable(int command) {
        // Commands not in the set count as available; media3 checks getAvailableCommands().
        return !unavailable.contains(command);
    }

    /** Seeks to the position in the current item. */
    public abstract void seekTo(long positionMs);
}
