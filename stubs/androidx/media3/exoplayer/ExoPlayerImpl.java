package androidx.media3.exoplayer;

import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media engine's player (a renderer, not rebuilt): items, state, play-when-ready, volume, surface, speed; tells its listeners. */
public final class ExoPlayerImpl extends BasePlayer {
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    /** The listeners. */
    public final ListenerSet<Player.Listener> l = new ListenerSet<>();
    public final TrackSelector trackSelector = new DefaultTrackSelector();
    public final MediaSource.Factory mediaSourceFactory = new MediaSource.Factory();
    /** The queued items. */
    public final List<MediaSourceHolderSnapshot> o = new ArrayList<>();
    /** Whether sources are prepared lazily. */
    public final boolean p = true;
    public final DefaultRenderersFactory renderers;
    /** The playback core. */
    public final ExoPlayerImplInternal k;
    /** The play order of the queued items. */
    public ShuffleOrder H = new ShuffleOrder(0);
    /** The playback info. */
    public PlaybackInfo W = new PlaybackInfo(new PlaylistTimeline(o, H));
    /** Operations not yet acknowledged by the core. */
    public int C;
    public float volume = 1f;
    public Surface surface;
    public boolean released;
    private final Looper looper = Looper.myLooper();

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        renderers = builder.renderersFactorySupplier.get();
        k = new ExoPlayerImplInternal(this, builder.context);
    }

    /** Checks that the player is used on the thread that built it. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int getPlaybackState() {
        return W.e;
    }

    public boolean getPlayWhenReady() {
        return W.playWhenReady;
    }

    public int getPlaybackSuppressionReason() {
        return W.playbackSuppressionReason;
    }

    public long getCurrentPosition() {
        return k.position();
    }

    public long getDuration() {
        return k.durationMs;
    }

    @Override
    public void seekTo(long positionMs) {
        k.seek(positionMs);
    }

    /** Prepares: an idle player starts buffering and its core loads the item. */
    public void prepare() {
        if (W.e == 1) {
            O(W.copyWithPlaybackState(W.a.p() ? 4 : 2), 0, 1, false, 4, z(W), -1);
            k.load();
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Sets the video output. */
    public void J(Surface surface) {
        this.surface = surface;
    }

    /** The surface's size: this stand-in draws nothing, so it keeps none. */
    public void F(int width, int height) {
    }

    /** Sets play-when-ready; a command other than 1 (play) suppresses playing. */
    public void updatePlayWhenReady(int command, int reason, boolean playWhenReady) {
        PlaybackInfo next = W.copy();
        next.playWhenReady = playWhenReady;
        next.playbackSuppressionReason = playWhenReady && command != 1 ? 1 : 0;
        O(next, 0, reason, false, 4, z(next), -1);
    }

    /** Takes the new playback info, lets the core follow it and tells the listeners of a state change. */
    public void O(PlaybackInfo info, int timelineReason, int playReason, boolean discontinuity, int discontinuityReason,
                  long discontinuityUs, int oldIndex) {
        final int old = W.e;
        W = info;
        k.sync();
        if (old != info.e) {
            l.e(4, listener -> listener.onPlaybackStateChanged(info.e));
        }
    }

    /** Index of the info's current item. */
    public int A(PlaybackInfo info) {
        return Math.max(0, info.a.items.indexOf(info.b));
    }

    /** Position of the info in microseconds. */
    public long z(PlaybackInfo info) {
        return info.positionUs;
    }

    /** Item and position in microseconds for an item index and a position in milliseconds. */
    public Pair<MediaSourceHolderSnapshot, Long> getPeriodPositionUsOrMaskWindowPosition(PlaylistTimeline timeline,
                                                                                        int index, long positionMs) {
        MediaSourceHolderSnapshot item = timeline.p() ? new MediaSourceHolderSnapshot(new Object(), null)
                : timeline.items.get(index);
        return Pair.create(item, Util.msToUs(positionMs));
    }

    /** The info moved onto a new timeline at the given item and position. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, PlaylistTimeline timeline,
                                                Pair<MediaSourceHolderSnapshot, Long> position) {
        PlaybackInfo next = info.copy();
        next.a = timeline;
        next.b = position.first;
        next.positionUs = position.second;
        return next;
    }

    /** Stops: the core drops its work and the player goes idle. */
    public void stop() {
        k.stop();
        O(W.copyWithPlaybackState(1), 0, 1, false, 4, z(W), -1);
    }

    /** Releases: nothing more reaches the listeners. */
    public void release() {
        k.stop();
        l.clear();
        released = true;
    }

    /** A queued item: id a and source b. */
    public static final class MediaSourceHolderSnapshot {
        public final Object a;
        public final MediaSource b;

        public MediaSourceHolderSnapshot(Object uid, MediaSource mediaSource) {
            a = uid;
            b = mediaSource;
        }
    }
}
