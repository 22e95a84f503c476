package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media engine's playlist timeline (a renderer, not rebuilt): the queued items and their count n. */
public final class PlaylistTimeline {
    public final List<ExoPlayerImpl.MediaSourceHolderSnapshot> items;
    public final int windowCount;

    /**
     * The shuffle order is ignored here; the library's timeline follows it for shuffled window
     * order.
     */
    public PlaylistTimeline(List<ExoPlayerImpl.MediaSourceHolderSnapshot> items, ShuffleOrder shuffleOrder) {
        this.items = new ArrayList<>(items);
        windowCount = this.items.size();
    }

    /** Whether nothing is queued. */
    public boolean isEmpty() {
        return windowCount == 0;
    }
}
