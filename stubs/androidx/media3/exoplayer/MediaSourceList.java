package androidx.media3.exoplayer;

import m1.MediaSource;

/** Stand-in for the media engine's playlist (a renderer, not rebuilt): only its entry type. */
public final class MediaSourceList {
    /** A queued source a with its own id b. */
    public static final class MediaSourceHolder {
        public final MediaSource a;
        public final Object b = new Object();

        public MediaSourceHolder(MediaSource source, boolean lazyPreparation) {
            a = source;
        }
    }
}
