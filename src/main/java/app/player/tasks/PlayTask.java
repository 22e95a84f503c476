package app.player.tasks;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

public final class PlayTask implements Runnable {
    public final MediaPlayer player;

    public PlayTask(
            final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final ExoPlayerImpl traj = player.player;
        
        if (traj != null) {
            traj.R();
            final int original = traj.j();
            // Unlike ResumeTask, y.e gets false here and N always gets 1 as its second argument.
            // No seek to 0 and no progress polling happen.
            final int potential = traj.y.e(original, false);
            traj.N(potential, 1, false);
        }
    }
}
