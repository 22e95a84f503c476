/*
 * Swaps the MediaPlayer's stored surface, releasing any previous one first. It does not attach the
 * surface to a player; SourcePrepareTask reads self.surface when it builds one.
 */
package app.player.tasks;

import android.view.Surface;

import com.selvelio.avcore.MediaPlayer;

public final class SetSurfaceTask implements Runnable {
    public final MediaPlayer player;
    public final Surface surface;

    public SetSurfaceTask(
            final MediaPlayer player,
            final Surface surface) {
        this.player = player;
        this.surface = surface;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        
        if (self.surface != null) {
            self.surface.release();
            self.surface = null;
        }
        
        self.surface = surface;
    }
}
