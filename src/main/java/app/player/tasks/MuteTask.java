/*
 * Sets the player's volume to 0.0 when mute is true and 1.0 otherwise, and does nothing while no
 * player exists; unmuting gives 1.0, not a level set earlier by SetVolumeTask.
 */
package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayerImpl;

public final class MuteTask implements Runnable {
    public final MediaPlayer player;
    public final boolean mute;

    public MuteTask(
            final MediaPlayer player,
            final boolean mute) {
        this.player = player;
        this.mute = mute;
    }

    @Override
    public final void run() {
        final ExoPlayerImpl exoPlayer = player.player;
        
        if (exoPlayer != null) {
            final float val = mute ? 0.0f : 1.0f;
            exoPlayer.setVolume(val);
        }
    }
}
