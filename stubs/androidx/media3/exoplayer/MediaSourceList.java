package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

/** Stand-in for the media engine's playlist (a renderer, not rebuilt): only its entry type. */
public final class MediaSourceList {
    /** A queued source with its own id. */
    public static final class MediaSourceHolder {
        public final MediaSource mediaSource;
        public final Object uid = new Object();

        /**
         * useLazyPreparation is ignored, but media3 hands it to MaskingMediaSource.
         */
        public MediaSourceHolder(MediaSource mediaSource, boolean useLazyPreparation) {
            this.mediaSource = mediaSource;
        }
    }
}
