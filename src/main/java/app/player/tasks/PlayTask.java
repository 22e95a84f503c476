package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayerImpl;

public final class PlayTask implements Runnable {
    public final MediaPlayer player;

    public PlayTask(
            final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final ExoPlayerImpl exoPlayer = player.player;
        
        if (exoPlayer != null) {
            exoPlayer.verifyApplicationThread();
            final int playbackState = exoPlayer.getPlaybackState();
            // Unlike ResumeTask, updateAudioFocus gets false here and updatePlayWhenReady always
            // gets 1 as its second argument.
            // No seek to 0 and no progress polling happen.
            final int playerCommand =
                    exoPlayer.audioFocusManager.updateAudioFocus(playbackState, false);
            exoPlayer.updatePlayWhenReady(playerCommand, 1, false);
        }
    }
}
