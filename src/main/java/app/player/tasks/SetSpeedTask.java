/*
 * Applies a playback speed to the current player. With no player it returns at once. If command 13
 * is unavailable it logs a warning and returns. Otherwise it replaces the playback parameters only
 * when they differ from the current ones.
 */
package app.player.tasks;

import android.util.Log;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.PlaybackInfo;

import com.selvelio.avcore.MediaPlayer;

public final class SetSpeedTask implements Runnable {
    public final MediaPlayer player;
    public final float speed;

    public SetSpeedTask(
            final MediaPlayer player,
            final float speed) {
        this.player = player;
        this.speed = speed;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        final BasePlayer basePlayer = self.player;
        
        if (basePlayer == null) return;

        // Without isCommandAvailable(13), the request is logged and dropped instead of applied.
        if (!basePlayer.isCommandAvailable(13)) {
            Log.w("MediaPlayer", "Speed and pitch command not available");
            return;
        }

        // Only speed is given here, so the other parameter takes the constructor's default.
        final PlaybackParameters p = new PlaybackParameters(speed);
        final ExoPlayerImpl exo = self.player;
        
        exo.verifyApplicationThread();
        // Equal parameters skip the whole update, so repeating the current speed sends no message
        // and leaves pendingOperationAcks unchanged.
        if (!exo.playbackInfo.playbackParameters.equals(p)) {
            final PlaybackInfo timeline = exo.playbackInfo.copyWithPlaybackParameters(p);
            // The counter is raised before message 4 is sent, the same order SourcePrepareTask
            // uses before its message 17.
            exo.pendingOperationAcks++;
            exo.internalPlayer.handler.obtainMessage(4, p).sendToTarget();
            exo.updatePlaybackInfo(
                    timeline, 
                    0, 
                    1, 
                    false, 
                    5, 
                    -9223372036854775807L, 
                    -1
            );
        }
    }
}
