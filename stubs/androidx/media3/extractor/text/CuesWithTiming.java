package androidx.media3.extractor.text;

/** Stand-in for the media library's CuesWithTiming: only how long the cues show, in us. */
public final class CuesWithTiming {
    public final long durationUs;

    public CuesWithTiming(long durationUs) {
        this.durationUs = durationUs;
    }
}
