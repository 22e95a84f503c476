/*
 * Reads the playback engine's duration and hands it back through a CompletableFuture, so a caller
 * on another thread can wait for the answer. Every path through run completes the future exactly
 * once.
 */
package queries;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future with the duration of the current source. It completes with 0 instead when
 * there is no player, when isCommandAvailable(16) fails, or when the player is idle. MediaPlayer
 * passes type 1, the duration query.
 */
public final class DurationQuery implements Runnable {
    public final MediaPlayer player;
    public final CompletableFuture<Long> future;

    public DurationQuery(
            final MediaPlayer player,
            final int type,
            final CompletableFuture<Long> future) {
        this.player = player;
        this.future = future;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        // The engine is read into a local once, so the null check and the calls after it work on
        // the same instance.
        final ExoPlayerImpl exoPlayer = self.player;

        if (exoPlayer == null || !exoPlayer.isCommandAvailable(16)
                || exoPlayer.getPlaybackState() == 1) {
            future.complete(0L);
        } else {
            future.complete(exoPlayer.getDuration());
        }
    }
}
