package m1;

import w0.t;

/** Stand-in for the media engine's media source (a renderer, not rebuilt): the item it reads. */
public final class w_2 {
    public final t item;

    w_2(t item) {
        this.item = item;
    }

    /** Makes a source for an item. */
    public static final class Factory {
        public w_2 c(t item) {
            return new w_2(item);
        }
    }
}
