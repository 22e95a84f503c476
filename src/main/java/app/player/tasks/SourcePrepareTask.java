package app.player.tasks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.MediaSourceList;
import androidx.media3.exoplayer.PlaybackInfo;
import androidx.media3.exoplayer.PlaylistTimeline;
import androidx.media3.exoplayer.RenderersFactorySupplier;
import androidx.media3.exoplayer.TrackSelectionParametersChangedEvent;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.collect.ImmutableList;
import com.selvelio.avcore.MediaPlayer;

import app.playback.metrics.SoftwareMediaCodecSelector;

import java.util.ArrayList;

/**
 * Rebuilds the player while the context is still reachable, attaches the surface, queues uri as
 * the only media item starting at startPosition, and starts progress polling.
 */
public final class SourcePrepareTask implements Runnable {
    public final MediaPlayer player;
    public final String uri;
    public final long startPosition;

    public SourcePrepareTask(
            final MediaPlayer player,
            final String uri,
            final long startPosition) {
        this.player = player;
        this.uri = uri;
        this.startPosition = startPosition;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;

        final Context context = self.appContextRef.get();
        if (context != null) {
            // Release the previous player before building a new one
            if (self.player != null) {
                self.player.stop();
                self.player.release();
                self.player = null;
                self.playbackState = 0;
            }

            final DefaultRenderersFactory renderers = new DefaultRenderersFactory(context);
            if (self.debugEnabled) {
                Log.i("MediaPlayer", "Forcing software rendering");
                renderers.mediaCodecSelector = new SoftwareMediaCodecSelector();
            }
            renderers.extensionRendererMode = 1;
            renderers.enableDecoderFallback = true;
            renderers.codecAdapterFactory.asynchronousMode = 1;
            
            final ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            Assertions.checkState(!builder.buildCalled);
            builder.renderersFactorySupplier = new RenderersFactorySupplier(renderers);
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;
            self.player = new ExoPlayerImpl(builder);

            self.player.verifyApplicationThread();
            final TrackSelector trackSelector = self.player.trackSelector;
            final TrackSelectionParameters current = trackSelector.getParameters();
            final TrackSelectionParameters target = current.buildUpon()
                    .d()
                    .c()
                    .build();
                    
            self.player.verifyApplicationThread();
            // The new selection is applied, and event 19 sent, only for a DefaultTrackSelector whose
            // current value differs from target.
            if ((trackSelector instanceof DefaultTrackSelector)
                    && !target.equals(trackSelector.getParameters())) {
                trackSelector.setParameters(target);
                final TrackSelectionParametersChangedEvent evt =
                        new TrackSelectionParametersChangedEvent(0, target);
                self.player.listeners.sendEvent(19, evt);
            }
        }

        // A new PlayerListener is added on every run, including runs where no new player was
        // built.
        if (self.player != null) {
            self.player.listeners.add(new PlayerListener(self));
        }

        final ExoPlayerImpl inst = self.player;
        final Surface surf = self.surface;

        inst.verifyApplicationThread();
        inst.setVideoOutputInternal(surf);
        // flag is 0 without a surface and -1 with one. maybeNotifySurfaceSizeChanged always receives
        // the same value for both arguments.
        final int flag = (surf == null) ? 0 : -1;
        inst.maybeNotifySurfaceSizeChanged(flag, flag);

        final MediaItem.Builder itemBuilder = new MediaItem.Builder();
        // A null uri leaves the item without a Uri rather than passing null to Uri.parse.
        itemBuilder.uri = uri != null ? Uri.parse(uri) : null;
        final MediaItem item = itemBuilder.build();

        final ImmutableList<MediaItem> seqs = ImmutableList.of(item);

        inst.verifyApplicationThread();
        final ArrayList<MediaSource> loaded = new ArrayList<>();
        
        for (int i = 0; i < seqs.size(); ++i) {
            loaded.add(inst.mediaSourceFactory.createMediaSource(seqs.get(i)));
        }
        
        inst.verifyApplicationThread();
        inst.getCurrentWindowIndexInternal(inst.playbackInfo);
        inst.getCurrentPosition();

        inst.pendingOperationAcks++;
        
        // Drop all previously queued media sources
        if (!inst.mediaSourceHolderSnapshots.isEmpty()) {
            final int sz = inst.mediaSourceHolderSnapshots.size();
            // Removing from the end avoids shifting the remaining elements. shuffleOrder then shrinks
            // by the count removed, e.g. three queued sources give shuffleOrder.cloneAndRemove(3).
            for (int i = sz - 1; i >= 0; --i) {
                inst.mediaSourceHolderSnapshots.remove(i);
            }
            inst.shuffleOrder = inst.shuffleOrder.cloneAndRemove(sz);
        }

        final ArrayList<MediaSourceList.MediaSourceHolder> holder = new ArrayList<>();
        for (int i = 0; i < loaded.size(); ++i) {
            final MediaSourceList.MediaSourceHolder chk = new MediaSourceList.MediaSourceHolder(
                    loaded.get(i), 
                    inst.useLazyPreparation
            );
            holder.add(chk);
            // Inserting at i + 0 puts each new source at index i, which keeps the order of seqs.
            inst.mediaSourceHolderSnapshots.add(i + 0, new ExoPlayerImpl.MediaSourceHolderSnapshot(chk.uid, chk.mediaSource));
        }

        // shuffleOrder grows by the count just added, mirroring the earlier cloneAndRemove(sz).
        inst.shuffleOrder = inst.shuffleOrder.cloneAndInsert(holder.size());

        final PlaylistTimeline fresh = new PlaylistTimeline(inst.mediaSourceHolderSnapshots, inst.shuffleOrder);

        // A fresh that is not empty and whose windowCount is zero or negative aborts preparation
        // with IllegalSeekPositionException.
        if (!fresh.isEmpty() && fresh.windowCount <= 0) {
            throw new IllegalSeekPositionException();
        }

        final PlaybackInfo prev = inst.playbackInfo;
        final long pos = startPosition;
        final PlaybackInfo next = inst.maskTimelineAndPosition(prev, fresh,
                inst.getPeriodPositionUsOrMaskWindowPosition(fresh, 0, pos));

        // State stays 1 when next.playbackState is 1. Otherwise it is 2 when fresh is not empty and
        // its windowCount is positive, and 4 in every other case.
        final int state = (next.playbackState != 1) ? 
                ((!fresh.isEmpty() && fresh.windowCount > 0) ? 2 : 4) : 
                next.playbackState;

        final PlaybackInfo u = next.copyWithPlaybackState(state);

        // Message 17 carries the new sources, shuffleOrder, index 0 and startPosition converted by
        // Util.msToUs.
        inst.internalPlayer.handler.obtainMessage(
                17,
                new ExoPlayerImplInternal.MediaSourceListUpdateMessage(
                        holder,
                        inst.shuffleOrder,
                        0,
                        Util.msToUs(pos)
                )
        ).sendToTarget();

        // accept needs both a changed u.currentItem.uid and a playbackInfo.timeline that is not
        // empty.
        final boolean accept = !inst.playbackInfo.currentItem.uid.equals(u.currentItem.uid) 
                && !inst.playbackInfo.timeline.isEmpty();

        inst.updatePlaybackInfo(
                u,
                0,
                1,
                accept,
                4,
                inst.getCurrentPositionUsInternal(u),
                -1
        );

        self.player.prepare();

        inst.verifyApplicationThread();
        // The updateAudioFocus result picks updatePlayWhenReady's second argument. Code 1 gives
        // (1, 1, true), and any other code gives (code, 2, true).
        final int code = inst.audioFocusManager.updateAudioFocus(inst.getPlaybackState(), true);
        inst.updatePlayWhenReady(
                code,
                (code != 1) ? 2 : 1,
                true
        );

        // Polling starts here. ProgressPoller ends its own loop once prepared is false.
        final ProgressPoller poller = new ProgressPoller(self);
        self.mainHandler.post(poller);
    }
}
