/*
 * Runs one release action chosen by type. Type 0 stops and releases a MediaPlayer's player and
 * surface, then resets its playbackState. Type 1 passes a DNSSDService array to DNSSD.stopAll. Any
 * other type releases an EglThread.
 */
package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;

import org.webrtc.EglThread;

public final class CleanupTask implements Runnable {
    public final int type;
    public final Object payload;

    public CleanupTask(
            final int type,
            final Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // payload must match type, because each case casts it directly and a mismatched payload
        // throws ClassCastException.
        switch (type) {
            case 0: {
                // Release the player and its surface
                final MediaPlayer self = (MediaPlayer) payload;
                
                if (self.player != null) {
                    self.player.stop();
                    self.player.release();
                    // Once the field is null, tasks such as MuteTask and SeekTask see no player
                    // and skip their work.
                    self.player = null;
                }
                
                if (self.surface != null) {
                    self.surface.release();
                    self.surface = null;
                }
                
                // This is reset even when there was no player, so state readers see 0 after any
                // type 0 cleanup.
                self.playbackState = 0;
                break;
            }
            case 1: {
                DNSSD.stopAll((DNSSDService[]) payload);
                break;
            }
            default: {
                EglThread.release((EglThread) payload);
                break;
            }
        }
    }
}
