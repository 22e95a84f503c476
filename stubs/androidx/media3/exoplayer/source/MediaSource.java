package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

/** Stand-in for the media library's MediaSource (a renderer, not rebuilt): the item it reads, and the id of a media period. */
public interface MediaSource {
    MediaItem getMediaItem();

    /** Makes a source for an item. */
    final class Factory {
        /**
         * The library's Factory is an interface; this one's sources only return their item.
         */
        public MediaSource createMediaSource(MediaItem item) {
            return () -> item;
        }
    }

    /**
     * A period of a window: content (ad group and ad index -1, nextAdGroupIndex the ad group that
     * follows or -1) or an ad (its group and index in the group).
     */
    final class MediaPeriodId {
        public final Object periodUid;
        public final long windowSequenceNumber;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;
        public final int nextAdGroupIndex;

        /** Content with no ad group after it. */
        public MediaPeriodId(long windowSequenceNumber, Object periodUid) {
            this(-1, windowSequenceNumber, periodUid);
        }

        /** Content followed by the ad group nextAdGroupIndex. */
        public MediaPeriodId(int nextAdGroupIndex, long windowSequenceNumber, Object periodUid) {
            this(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
        }

        /** An ad. */
        public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            this(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, -1);
        }

        private MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
                long windowSequenceNumber, int nextAdGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
            this.windowSequenceNumber = windowSequenceNumber;
            this.nextAdGroupIndex = nextAdGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
