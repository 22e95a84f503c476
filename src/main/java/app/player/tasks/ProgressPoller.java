package app.player.tasks;

import com.selvelio.avcore.MediaPlayer;

/**
 * Calls notifyPlaybackInfoUpdated every 500 ms while prepared is true, reposting itself on mainHandler.
 */
public final class ProgressPoller implements Runnable {
    public final MediaPlayer player;

    public ProgressPoller(final MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;
        // The first run that finds prepared false ends the loop without reposting. A new
        // ProgressPoller must be posted to restart polling.
        if (!self.prepared) return;

        if (self.listener != null) {
            self.listener.notifyPlaybackInfoUpdated();
        }
        // Reschedule while the player stays prepared
        self.mainHandler.postDelayed(this, 500L);
    }
}
