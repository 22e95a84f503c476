package com.selvelio.avcore;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import app.player.tasks.CleanupTask;
import app.player.tasks.MuteTask;
import app.player.tasks.PlayTask;
import app.player.tasks.PlaybackStateCheck;
import app.player.tasks.PositionQuery;
import app.player.tasks.ResumeTask;
import app.player.tasks.SeekTask;
import app.player.tasks.SetSpeedTask;
import app.player.tasks.SetSurfaceTask;
import app.player.tasks.SetVolumeTask;
import app.player.tasks.SourcePrepareTask;

import androidx.media3.exoplayer.ExoPlayerImpl;

import queries.DurationQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Abstraction that hides internals of ExoPlayer and uses it as an implementation.
 * The class takes care about transferring required actions to the player thread.
 */
public class MediaPlayer
{
    /*
     * app context
     */
    public WeakReference<Context> appContextRef;

    /*
     * indicates if player object is ready to accept playback commands
     */
    public boolean prepared;

    /*
     * this thread handles all player calls
     */
    public Handler playbackHandler;

    /*
     * handler on the main looper
     */
    public Handler mainHandler;

    /*
     * reference to player instance
     */
    public ExoPlayerImpl player;

    /*
     * playback state for current source
     */
    public int playbackState;

    /*
     * listener for player events
     */
    public MediaPlayerListener listener;

    /*
     * surface for current playback
     */
    public Surface surface = null;

    public int videoWidth;
    public int videoHeight;

    public boolean debugEnabled;

    /**
     * Leaves both handlers null. The async getters then answer with defaults, but every command
     * method throws NullPointerException when it posts.
     */
    public MediaPlayer() {
    }

    /** Tag of the player's log lines. */
    public static String getTag() {
        return MediaPlayer.class.getSimpleName();
    }

    // always returns a new empty list
    public static List createList(String value, boolean first, boolean second) {return new ArrayList<>();}

    /**
     * @param enableDebug debug flag stored for the player
     */
    public MediaPlayer(Context context,boolean enableDebug) {
        // Keeps the application context rather than the caller's context, so no activity is held
        // through this player.
        appContextRef = new WeakReference<>(context.getApplicationContext());

        // Every player command is posted to this single thread, so commands run one at a time and
        // in the order they were posted.
        HandlerThread handlerThread = new HandlerThread("ExoplayerThread");
        handlerThread.start();
        playbackHandler = new Handler(handlerThread.getLooper());
        // The application context was just taken from a live context, so get() still returns it at
        // this point.
        mainHandler = new Handler(appContextRef.get().getMainLooper());

        this.debugEnabled = enableDebug;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Enqueue command to start playback for specified source, starting from specified position
     * @see MediaPlayerListener for details about playback events
     * @param url
     * @param position
     */
    public void play(String url, long position) {
        // Only queues the work. The source is prepared later on the playback thread, and the
        // outcome arrives through the listener.
        playbackHandler.post(new SourcePrepareTask(this, url, position));
    }

    /**
     * Enqueue command to resume playback
     * @see MediaPlayerListener for details about playback events
     */
    public void play() {
        playbackHandler.post(new ResumeTask(0, this));
    }

    /**
     * Retrieves current position in milliseconds from start of current source.
     * Returns 0 if no source for playback specified
     */
    public long getCurrentPosition() {
        long res;
        try {
            // Blocks the caller until the playback thread answers. A call made on the playback
            // thread itself would wait forever, because the query sits behind the running task.
            res = getCurrentPositionAsync().get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(MediaPlayer.class.getSimpleName(), "Cannot get current position because error e:" + e.getMessage());
            // Interruption or a failed query falls back to 0, the same answer as having no source.
            res = 0;
        }
        return res;
    }

    /**
     * Retrieves current position in milliseconds from start of current source in async way.
     * Returns 0 if no source for playback specified
     */
    public CompletableFuture<Long> getCurrentPositionAsync() {
        CompletableFuture<Long> res = new CompletableFuture<>();

        // With no player or no handler, the future is completed at once so that get() never waits.
        if (player == null || playbackHandler == null) {
            res.complete(0L);
            return res;
        }

        playbackHandler.post(new PositionQuery(this, res));
        return res;
    }

    /**
     * Retrieves total duration in milliseconds from start of current source.
     * Return 0 if no source for playback specified
     */
    public long getDuration() {
        long res;
        try {
            res = getDurationAsync().get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(MediaPlayer.class.getSimpleName(), "Cannot get duration because error e:" + e.getMessage());
            res = 0;
        }
        return res;
    }

    /**
     * Retrieves total duration in milliseconds from start of current source in async way.
     * Return 0 if no source for playback specified
     */
    public CompletableFuture<Long> getDurationAsync() {
        CompletableFuture<Long> res = new CompletableFuture<>();

        if (player == null || playbackHandler == null) {
            res.complete(0L);
            return res;
        }

        playbackHandler.post(new DurationQuery(this, 1, res));
        return res;
    }

    /**
     * Pauses playback
     * @see #play()
     */
    public void pause() {
        playbackHandler.post(new PlayTask(this));
    }

    /**
     * Moves current position in playback to specified one
     * @param timeMs - position in milliseconds from start of stream
     */
    public void seek(long timeMs) {
        playbackHandler.post(new SeekTask(this, timeMs));
    }

    /**
     * Indicates if player is currently playing
     * @see #isPlayingAsync()
     */
    public boolean isPlaying() {
        boolean res;
        try {
            res = isPlayingAsync().get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(MediaPlayer.class.getSimpleName(), "Cannot get playing state because error e:" + e.getMessage());
            // A failure is reported the same way as not playing.
            res = false;
        }
        return res;
    }

    /**
     * Indicates if player is currently playing, in async way
     * @see #isPlaying()
     */
    public CompletableFuture<Boolean> isPlayingAsync() {
        CompletableFuture<Boolean> res = new CompletableFuture<>();

        if (player == null || playbackHandler == null) {
            res.complete(false);
            return res;
        }

        playbackHandler.post(new PlaybackStateCheck(this, res));
        return res;
    }

    public void setSurface(Surface surface) {
        playbackHandler.post(new SetSurfaceTask(this, surface));
    }

    public void setVolume(float volume) {
        playbackHandler.post(new SetVolumeTask(this, volume));
    }

    public void setSpeed(float speed) {
        playbackHandler.post(new SetSpeedTask(this, speed));
    }

    public void mute(boolean mute) {
        playbackHandler.post(new MuteTask(this, mute));
    }

    /**
     * This reads the field directly, so it can lag behind commands that are still queued.
     */
    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        // Queued like any other command, so tasks posted earlier still run before the cleanup.
        playbackHandler.post(new CleanupTask(0, this));
    }
}
