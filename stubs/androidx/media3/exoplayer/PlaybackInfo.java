package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackParameters;

/** Stand-in for the media engine's playback info (a renderer, not rebuilt): timeline, current item, state, play-when-ready, suppression, speed, position (us). */
public final class PlaybackInfo implements Cloneable {
    public PlaylistTimeline timeline;
    public ExoPlayerImpl.MediaSourceHolderSnapshot currentItem;
    public int playbackState = 1;
    public boolean playWhenReady;
    public int playbackSuppressionReason;
    public PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    public long positionUs;

    PlaybackInfo(PlaylistTimeline timeline) {
        this.timeline = timeline;
        currentItem = new ExoPlayerImpl.MediaSourceHolderSnapshot(new Object(), null);
    }

    /** A copy with other parameters. */
    public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters parameters) {
        PlaybackInfo copy = copy();
        copy.playbackParameters = parameters;
        return copy;
    }

    /** A copy with another state. */
    public PlaybackInfo copyWithPlaybackState(int state) {
        PlaybackInfo copy = copy();
        copy.playbackState = state;
        return copy;
    }

    /**
     * Shallow clone, so a copy shares timeline, currentItem and playbackParameters with the
     * original; the library's PlaybackInfo is immutable and builds each copy through its
     * constructor.
     */
    PlaybackInfo copy() {
        try {
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
