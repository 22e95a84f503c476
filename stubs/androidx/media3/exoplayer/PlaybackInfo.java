package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackParameters;

/** Stand-in for the media engine's playback info (a renderer, not rebuilt): timeline a, current item b, state e, play-when-ready, suppression, speed n, position (us). */
public final class PlaybackInfo implements Cloneable {
    public PlaylistTimeline a;
    public ExoPlayerImpl.MediaSourceHolderSnapshot b;
    public int e = 1;
    public boolean playWhenReady;
    public int playbackSuppressionReason;
    public PlaybackParameters n = new PlaybackParameters(1f);
    public long positionUs;

    PlaybackInfo(PlaylistTimeline timeline) {
        a = timeline;
        b = new ExoPlayerImpl.MediaSourceHolderSnapshot(new Object(), null);
    }

    /** A copy with other parameters. */
    public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters parameters) {
        PlaybackInfo copy = copy();
        copy.n = parameters;
        return copy;
    }

    /** A copy with another state. */
    public PlaybackInfo copyWithPlaybackState(int state) {
        PlaybackInfo copy = copy();
        copy.e = state;
        return copy;
    }

    PlaybackInfo copy() {
        try {
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
