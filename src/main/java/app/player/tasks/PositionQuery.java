package app.player.tasks;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future with getCurrentPosition(). It completes with 0 instead when there is no
 * player, when isCommandAvailable(16) fails, or when getPlaybackState() is 1.
 */
public final class PositionQuery implements Runnable {
    public final MediaPlayer player;
    public final CompletableFuture<Long> future;

    public PositionQuery(
            final MediaPlayer player,
            final CompletableFuture<Long> future) {
        this.player = player;
        this.future = future;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        final ExoPlayerImpl exoPlayer = self.player;
        
        if (exoPlayer == null) {
            future.complete(0L);
        } else if (!exoPlayer.isCommandAvailable(16)) {
            future.complete(0L);
        } else if (exoPlayer.getPlaybackState() == 1) {
            future.complete(0L);
        } else {
            future.complete(exoPlayer.getCurrentPosition());
        }
    }
}
