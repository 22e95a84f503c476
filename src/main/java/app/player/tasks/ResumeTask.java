package app.player.tasks;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.selvelio.avcore.MediaPlayer;

import java.nio.ByteBuffer;

import org.webrtc.YuvConverter;

/**
 * type 0 resumes a MediaPlayer payload. Any other type passes a ByteBuffer payload to
 * YuvConverter.a.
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
                final ExoPlayerImpl t = self.player;
                
                if (t != null) {
                    // Restart from the beginning once playback has ended
                    if (t.j() == 4) {
                        self.player.seekTo(0L);
                        self.player.G();
                    }

                    // Polling is restarted on every resume, because ProgressPoller stops once
                    // prepared turns false.
                    final ProgressPoller poller = new ProgressPoller(self);
                    self.mainHandler.post(poller);

                    final ExoPlayerImpl _trajectory = self.player;
                    _trajectory.R();
                    final int i = _trajectory.j();
                    final int _k = _trajectory.y.e(i, true);
                    // The second argument is 1 when y.e returns 1 and 2 otherwise. The third
                    // argument is true here, unlike in PlayTask.
                    _trajectory.N(
                            _k,
                            _k != 1 ? 2 : 1,
                            true
                    );
                }
                break;
            }
            default: {
                final ByteBuffer buf = (ByteBuffer) payload;
                YuvConverter.a(buf);
                break;
            }
        }
    }
}
