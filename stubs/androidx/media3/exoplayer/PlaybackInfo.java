package androidx.media3.exoplayer;

import w0.PlaybackParameters;

/** Stand-in for the media engine's playback info (a renderer, not rebuilt): timeline a, item b, state e, play-when-ready l, suppression m, speed n, position s (us). */
public final class PlaybackInfo implements Cloneable {
    public PlaylistTimeline a;
    public ExoPlayerImpl.MediaSourceHolderSnapshot b;
    public int e = 1;
    public boolean l;
    public int m;
    public PlaybackParameters n = new PlaybackParameters(1f);
    public long s;

    PlaybackInfo(PlaylistTimeline timeline) {
        a = timeline;
        b = new ExoPlayerImpl.MediaSourceHolderSnapshot(new Object(), null);
    }

    /** A copy with other parameters. */
    public PlaybackInfo f(PlaybackParameters parameters) {
        PlaybackInfo copy = copy();
        copy.n = parameters;
        return copy;
    }

    /** A copy with another state. */
    public PlaybackInfo g(int state) {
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
