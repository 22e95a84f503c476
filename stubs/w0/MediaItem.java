package w0;

import android.net.Uri;

/** Stand-in for the media engine's media item, media3's MediaItem (a renderer, not rebuilt): the uri it plays. */
public final class MediaItem {
    public final Uri uri;

    MediaItem(Uri uri) {
        this.uri = uri;
    }

    /** Builds an item. */
    public static final class Builder {
        public Uri uri;

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
