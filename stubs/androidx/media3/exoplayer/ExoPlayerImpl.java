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
    public final ListenerSet<Player.Listener> listeners = new ListenerSet<>();
    public final TrackSelector trackSelector = new DefaultTrackSelector();
    public final MediaSource.Factory mediaSourceFactory = new MediaSource.Factory();
    /** The queued items. */
    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    /** Whether sources are prepared lazily. */
    public final boolean useLazyPreparation = true;
    public final DefaultRenderersFactory renderers;
    /** The playback core. */
    public final ExoPlayerImplInternal internalPlayer;
    /** The play order of the queued items. */
    public ShuffleOrder shuffleOrder = new ShuffleOrder(0);
    /** The playback info. */
    public PlaybackInfo playbackInfo = new PlaybackInfo(new PlaylistTimeline(mediaSourceHolderSnapshots, shuffleOrder));
    /** Operations not yet acknowledged by the core. */
    public int pendingOperationAcks;
    public float volume = 1f;
    public Surface surface;
    public boolean released;
    private final Looper looper = Looper.myLooper();

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        renderers = builder.renderersFactorySupplier.get();
        internalPlayer = new ExoPlayerImplInternal(this, builder.context);
    }

    /** Checks that the player is used on the thread that built it. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public int getPlaybackSuppressionReason() {
        return playbackInfo.playbackSuppressionReason;
    }

    public long getCurrentPosition() {
        // This reads the core's running clock, while media3 converts the position held in
        // playbackInfo.
        return internalPlayer.position();
    }

    public long getDuration() {
        // The value stays 0 until the core has loaded a file, where media3 reports C.TIME_UNSET
        // for an unknown duration.
        return internalPlayer.durationMs;
    }

    @Override
    public void seekTo(long positionMs) {
        internalPlayer.seek(positionMs);
    }

    /** Prepares: an idle player starts buffering and its core loads the item. */
    public void prepare() {
        if (playbackInfo.playbackState == 1) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(playbackInfo.timeline.isEmpty() ? 4 : 2), 0, 1, false, 4, getCurrentPositionUsInternal(playbackInfo), -1);
            internalPlayer.load();
        }
    }

    public void setVolume(float volume) {
        // Media3 clamps the volume to 0..1, hands it to the renderers and tells listeners; this
        // stub only stores it.
        this.volume = volume;
    }

    /** Sets the video output. */
    public void setVideoOutputInternal(Surface surface) {
        this.surface = surface;
    }

    /** The surface's size: this stand-in draws nothing, so it keeps none. */
    public void maybeNotifySurfaceSizeChanged(int width, int height) {
    }

    /** Sets play-when-ready; a command other than 1 (play) suppresses playing. */
    public void updatePlayWhenReady(int command, int reason, boolean playWhenReady) {
        PlaybackInfo next = playbackInfo.copy();
        next.playWhenReady = playWhenReady;
        next.playbackSuppressionReason = playWhenReady && command != 1 ? 1 : 0;
        updatePlaybackInfo(next, 0, reason, false, 4, getCurrentPositionUsInternal(next), -1);
    }

    /** Takes the new playback info, lets the core follow it and tells the listeners of a state change. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineReason, int playReason, boolean discontinuity, int discontinuityReason,
                  long discontinuityUs, int oldIndex) {
        // Only state changes reach the listeners here; media3 also sends timeline, discontinuity
        // and play-when-ready events, which is why the other arguments go unread.
        final int old = playbackInfo.playbackState;
        playbackInfo = info;
        internalPlayer.sync();
        if (old != info.playbackState) {
            listeners.sendEvent(4, listener -> listener.onPlaybackStateChanged(info.playbackState));
        }
    }

    /** Index of the info's current item. */
    public int getCurrentWindowIndexInternal(PlaybackInfo info) {
        return Math.max(0, info.timeline.items.indexOf(info.currentItem));
    }

    /** Position of the info in microseconds. */
    public long getCurrentPositionUsInternal(PlaybackInfo info) {
        return info.positionUs;
    }

    /** Item and position in microseconds for an item index and a position in milliseconds. */
    public Pair<MediaSourceHolderSnapshot, Long> getPeriodPositionUsOrMaskWindowPosition(PlaylistTimeline timeline,
                                                                                        int index, long positionMs) {
        // For an empty timeline, media3 records a masking position and returns null; here a fresh
        // item with no source is returned.
        MediaSourceHolderSnapshot item = timeline.isEmpty() ? new MediaSourceHolderSnapshot(new Object(), null)
                : timeline.items.get(index);
        return Pair.create(item, Util.msToUs(positionMs));
    }

    /** The info moved onto a new timeline at the given item and position. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, PlaylistTimeline timeline,
                                                Pair<MediaSourceHolderSnapshot, Long> position) {
        PlaybackInfo next = info.copy();
        next.timeline = timeline;
        next.currentItem = position.first;
        next.positionUs = position.second;
        return next;
    }

    /** Stops: the core drops its work and the player goes idle. */
    public void stop() {
        internalPlayer.stop();
        updatePlaybackInfo(playbackInfo.copyWithPlaybackState(1), 0, 1, false, 4, getCurrentPositionUsInternal(playbackInfo), -1);
    }

    /** Releases: nothing more reaches the listeners. */
    public void release() {
        internalPlayer.stop();
        listeners.clear();
        released = true;
    }

    /** A queued item: its id and source. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public final MediaSource mediaSource;

        public MediaSourceHolderSnapshot(Object uid, MediaSource mediaSource) {
            this.uid = uid;
            this.mediaSource = mediaSource;
        }
    }
}
