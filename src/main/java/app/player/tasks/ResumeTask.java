package app.player.tasks;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

import java.nio.ByteBuffer;

import org.webrtc.YuvConverter;

/**
 * type 0 resumes a MediaPlayer payload. Any other type passes a ByteBuffer payload to
 * YuvConverter.recycleBuffer.
 */
public final class ResumeTask implements Runnable {
    public final int type;
    public final Object payload;

    public ResumeTask(
            final int type,
            final Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final MediaPlayer self = (MediaPlayer) payload;
                final ExoPlayerImpl exoPlayer = self.player;
                
                if (exoPlayer != null) {
                    // Restart from the beginning once playback has ended
                    if (exoPlayer.getPlaybackState() == 4) {
                        self.player.seekTo(0L);
                        self.player.prepare();
                    }

                    // Polling is restarted on every resume, because ProgressPoller stops once
                    // prepared turns false.
                    final ProgressPoller poller = new ProgressPoller(self);
                    self.mainHandler.post(poller);

                    exoPlayer.verifyApplicationThread();
                    final int playbackState = exoPlayer.getPlaybackState();
                    final int playerCommand =
                            exoPlayer.audioFocusManager.updateAudioFocus(playbackState, true);
                    // The second argument is 1 for player command 1 and 2 otherwise. The third
                    // argument is true here, unlike in PlayTask.
                    exoPlayer.updatePlayWhenReady(
                            playerCommand,
                            playerCommand != 1 ? 2 : 1,
                            true
                    );
                }
                break;
            }
            default: {
                final ByteBuffer buf = (ByteBuffer) payload;
                YuvConverter.recycleBuffer(buf);
                break;
            }
        }
    }
}
