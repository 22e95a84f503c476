package androidx.media3.exoplayer.source;

/** Stand-in for the media engine's shuffle order (a renderer, not rebuilt): the play order of its queued items. */
public final class ShuffleOrder {
    public final int length;

    public ShuffleOrder(int length) {
        this.length = length;
    }

    /** The order with count items fewer. */
    public ShuffleOrder cloneAndRemove(int count) {
        return new ShuffleOrder(length - count);
    }

    /** The order with count items more. */
    public ShuffleOrder cloneAndInsert(int count) {
        return new ShuffleOrder(length + count);
    }
}
