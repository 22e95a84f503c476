package androidx.media3.exoplayer;

import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import m1.MediaSource;

import w0.Player;

import z0.Util;

/** Stand-in for the media engine's player (a renderer, not rebuilt): items, state, play-when-ready, volume, surface, speed; tells its listeners. */
public final class ExoPlayerImpl extends BasePlayer {
    public final AudioFocusManager y = new AudioFocusManager();
    public final ListenerSet l = new ListenerSet();
    public final TrackSelector h = new DefaultTrackSelector();
    public final MediaSource.Factory q = new MediaSource.Factory();
    public final List<MediaSourceHolderSnapshot> o = new ArrayList<>();
    public final boolean p = true;
    public final DefaultRenderersFactory renderers;
    public final ExoPlayerImplInternal k;
    public ShuffleOrder H = new ShuffleOrder(0);
    public PlaybackInfo W = new PlaybackInfo(new PlaylistTimeline(o, H));
    public int C;
    public float volume = 1f;
    public Surface surface;
    public boolean released;
    private final Looper looper = Looper.myLooper();

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        renderers = builder.c.get();
        k = new ExoPlayerImplInternal(this, builder.context);
    }

    /** Checks that the player is used on the thread that built it. */
    public void R() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int j() {
        return W.e;
    }

    public boolean c() {
        return W.l;
    }

    public int p() {
        return W.m;
    }

    public long r() {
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
    public void G() {
        if (W.e == 1) {
            O(W.g(W.a.p() ? 4 : 2), 0, 1, false, 4, z(W), -1);
            k.load();
        }
    }

    public void K(float volume) {
        this.volume = volume;
    }

    public void J(Surface surface) {
        this.surface = surface;
    }

    /** The surface's size: this stand-in draws nothing, so it keeps none. */
    public void F(int width, int height) {
    }

    /** Sets play-when-ready; a command other than 1 (play) suppresses playing. */
    public void N(int command, int reason, boolean playWhenReady) {
        PlaybackInfo next = W.copy();
        next.l = playWhenReady;
        next.m = playWhenReady && command != 1 ? 1 : 0;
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
        return info.s;
    }

    /** Item and position in microseconds for an item index and a position in milliseconds. */
    public Pair<MediaSourceHolderSnapshot, Long> E(PlaylistTimeline timeline, int index, long positionMs) {
        MediaSourceHolderSnapshot item = timeline.p() ? new MediaSourceHolderSnapshot(new Object(), null)
                : timeline.items.get(index);
        return Pair.create(item, Util.msToUs(positionMs));
    }

    /** The info moved onto a new timeline at the given item and position. */
    public PlaybackInfo D(PlaybackInfo info, PlaylistTimeline timeline, Pair<MediaSourceHolderSnapshot, Long> position) {
        PlaybackInfo next = info.copy();
        next.a = timeline;
        next.b = position.first;
        next.s = position.second;
        return next;
    }

    /** Stops: the core drops its work and the player goes idle. */
    public void L() {
        k.stop();
        O(W.g(1), 0, 1, false, 4, z(W), -1);
    }

    /** Releases: nothing more reaches the listeners. */
    public void H() {
        k.stop();
        l.clear();
        released = true;
    }

    /** A queued item: id a and source b. */
    public static final class MediaSourceHolderSnapshot {
        public final Object a;
        public final MediaSource b;

        public MediaSourceHolderSnapshot(Object uid, MediaSource source) {
            a = uid;
            b = source;
        }
    }

    /** The play order of n queued items. */
    public static final class ShuffleOrder {
        public final int n;

        ShuffleOrder(int n) {
            this.n = n;
        }

        public ShuffleOrder b(int count) {
            return new ShuffleOrder(n - count);
        }

        public ShuffleOrder e(int count) {
            return new ShuffleOrder(n + count);
        }
    }

    /** Audio focus: this player does not handle it, so play-when-ready gives command 1 (play), else 0. */
    public static final class AudioFocusManager {
        public int e(int state, boolean playWhenReady) {
            return playWhenReady ? 1 : 0;
        }
    }

    /** Something to tell a listener. */
    public interface Event {
        void a(Player.Listener listener);
    }

    /** The player's listeners. */
    public static final class ListenerSet extends ArrayList<Player.Listener> {
        public void a(Player.Listener listener) {
            add(listener);
        }

        public void e(int flag, Event event) {
            for (Player.Listener listener : new ArrayList<>(this)) {
                event.a(listener);
            }
        }
    }
}
