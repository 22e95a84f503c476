package m1;

import w0.MediaItem;

/** Stand-in for the media engine's media source, media3's MediaSource (a renderer, not rebuilt): the item it reads. */
public final class MediaSource {
    public final MediaItem item;

    MediaSource(MediaItem item) {
        this.item = item;
    }

    /** Makes a source for an item. */
    public static final class Factory {
        public MediaSource createMediaSource(MediaItem item) {
            return new MediaSource(item);
        }
    }
}
