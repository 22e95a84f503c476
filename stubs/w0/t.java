package w0;

import android.net.Uri;

/** Stand-in for the media engine's media item (a renderer, not rebuilt): the uri it plays. */
public final class t {
    public final Uri uri;

    t(Uri uri) {
        this.uri = uri;
    }

    /** Builds an item. */
    public static final class b_2 {
        public Uri b;

        public t a() {
            return new t(b);
        }
    }
}
