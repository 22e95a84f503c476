package app.player.tasks;

import androidx.media3.common.BasePlayer;

import com.selvelio.avcore.MediaPlayer;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future with r(). It completes with 0 instead when there is no player, when isCommandAvailable(16)
 * fails, or when j() is 1.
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
        final BasePlayer traj = self.player;
        
        if (traj == null) {
            future.complete(0L);
        } else if (!traj.isCommandAvailable(16)) {
            future.complete(0L);
        } else if (self.player.j() == 1) {
            future.complete(0L);
        } else {
            future.complete(self.player.r());
        }
    }
}
