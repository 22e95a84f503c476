package app.player.tasks;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

/**
 * Passes seekPosition to seekTo on the current player. Does nothing while no player exists, so the seek
 * is dropped rather than kept.
 */
public final class SeekTask implements Runnable {
    public final MediaPlayer player;
    public final long seekPosition;

    public SeekTask(
            final MediaPlayer player,
            final long seekPosition) {
        this.player = player;
        this.seekPosition = seekPosition;
    }

    @Override
    public final void run() {
        final ExoPlayerImpl exoPlayer = player.player;
        if (exoPlayer != null) exoPlayer.seekTo(seekPosition);
    }
}
