package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayerImpl;

public final class SetVolumeTask implements Runnable {
    public final MediaPlayer player;
    public final float volume;

    public SetVolumeTask(
            final MediaPlayer player,
            final float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final void run() {
        final ExoPlayerImpl exoPlayer = player.player;
        // volume is set unchanged, with no range check. A later MuteTask overwrites it with 0.0
        // or 1.0.
        if (exoPlayer != null) exoPlayer.setVolume(volume);
    }
}
