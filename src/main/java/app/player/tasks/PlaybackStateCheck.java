package app.player.tasks;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future with true only when j() is 3, c() is true and p() is 0 all at once.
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
        final BasePlayer traj = self.player;
        
        // A missing player or a failed isCommandAvailable(16) check completes with false, so callers
        // waiting on the future still get an answer.
        if (traj == null) {
            future.complete(Boolean.FALSE);
        } else if (!traj.isCommandAvailable(16)) {
            future.complete(Boolean.FALSE);
        } else {
            final ExoPlayerImpl _player = self.player;
            final boolean _state = _player.j() == 3
                    && _player.c()
                    && _player.p() == 0;
            future.complete(Boolean.valueOf(_state));
        }
    }
}
