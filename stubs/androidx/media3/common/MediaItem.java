package androidx.media3.common;

import android.net.Uri;

/** Stand-in for the media library's MediaItem: the uri it plays, and its live playback settings. */
public final class MediaItem {
    /**
     * Media3 keeps the uri in the item's localConfiguration, which is null when no uri is set;
     * this stub keeps it on the item itself.
     */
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

    /** Target, minimum and maximum live offsets and the playback speed range. */
    public static final class LiveConfiguration implements Bundleable {
        public static final String KEY_TARGET_OFFSET_MS = "targetOffsetMs";
        public static final String KEY_MIN_OFFSET_MS = "minOffsetMs";
        public static final String KEY_MAX_OFFSET_MS = "maxOffsetMs";
        public static final String KEY_MIN_PLAYBACK_SPEED = "minPlaybackSpeed";
        public static final String KEY_MAX_PLAYBACK_SPEED = "maxPlaybackSpeed";

        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs,
                float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }
}
