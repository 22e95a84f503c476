package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayerImpl;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future with true only when getPlaybackState() is 3, getPlayWhenReady() is true and
 * getPlaybackSuppressionReason() is 0 all at once.
 */
public final class PlaybackStateCheck implements Runnable {
    public final MediaPlayer player;
    public final CompletableFuture<Boolean> future;

    public PlaybackStateCheck(
            final MediaPlayer player,
            final CompletableFuture<Boolean> future) {
        this.player = player;
        this.future = future;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        final ExoPlayerImpl exoPlayer = self.player;
        
        // No player or an unavailable command 16 completes with false, so callers waiting on the
        // future still get an answer.
        if (exoPlayer == null) {
            future.complete(Boolean.FALSE);
        } else if (!exoPlayer.isCommandAvailable(16)) {
            future.complete(Boolean.FALSE);
        } else {
            future.complete(exoPlayer.getPlaybackState() == 3
                    && exoPlayer.getPlayWhenReady()
                    && exoPlayer.getPlaybackSuppressionReason() == 0);
        }
    }
}
