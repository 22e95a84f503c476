package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/** Stand-in for the media engine's playback core (a renderer, not rebuilt): reads the file's tracks through Android, picks a decoder, runs a clock. */
public final class ExoPlayerImplInternal {
    /** A message to the core. */
    public interface Message {
        void sendToTarget();
    }

    /** Messages go straight to the core, on the player's thread. */
    public final ExoPlayerImplInternal handler = this;
    public MediaItem item;
    public long durationMs;
    public float speed = 1f;
    public String decoder;
    public VideoSize size;
    private final ExoPlayerImpl player;
    private final Context context;
    private final Handler threadHandler = new Handler(Looper.myLooper());
    private final Runnable end = this::end;
    private long positionMs;
    private long since = -1;

    ExoPlayerImplInternal(ExoPlayerImpl player, Context context) {
        this.player = player;
        this.context = context;
    }

    /** Message 17 queues MediaSourceListUpdateMessage's item at its position, message 4 sets the speed (PlaybackParameters). */
    public Message obtainMessage(int what, Object value) {
        // The message runs on the calling thread when sent, not on a separate playback thread as
        // in media3.
        return () -> {
            // Any other message code only resyncs the clock, whereas media3's core acts on each
            // code it defines.
            if (what == 17) {
                MediaSourceListUpdateMessage update = (MediaSourceListUpdateMessage) value;
                item = update.mediaSourceHolders.get(update.windowIndex).mediaSource.getMediaItem();
                positionMs = update.positionUs / 1000;
                since = -1;
            } else if (what == 4) {
                sync();
                speed = ((PlaybackParameters) value).speed;
            }
            sync();
        };
    }

    /** Position in milliseconds: it moves at the speed while the clock runs, up to the duration. */
    long position() {
        return since < 0 ? positionMs
                : Math.min(durationMs, positionMs + (long) ((SystemClock.elapsedRealtime() - since) * speed));
    }

    /** Runs the clock only while the player is ready, set to play and not suppressed. */
    void sync() {
        positionMs = position();
        since = -1;
        threadHandler.removeCallbacks(end);
        final PlaybackInfo info = player.playbackInfo;
        if (info.playbackState == 3 && info.playWhenReady && info.playbackSuppressionReason == 0) {
            since = SystemClock.elapsedRealtime();
            threadHandler.postDelayed(end, (long) ((durationMs - positionMs) / speed));
        }
    }

    void seek(long toMs) {
        positionMs = toMs;
        since = -1;
        if (player.playbackInfo.playbackState == 4) {
            player.updatePlaybackInfo(player.playbackInfo.copyWithPlaybackState(3), 0, 1, true, 1, toMs * 1000, -1);
        } else {
            sync();
        }
    }

    /** Loads the item on the player's thread: ready with its size, or idle with an error. */
    void load() {
        threadHandler.post(() -> {
            final int error = open();
            if (error != 0) {
                final ExoPlaybackException failure = new ExoPlaybackException(error);
                player.listeners.sendEvent(10, listener -> listener.onPlayerError(failure));
                player.updatePlaybackInfo(player.playbackInfo.copyWithPlaybackState(1), 0, 1, false, 4, positionMs * 1000, -1);
                return;
            }
            if (size != null) {
                player.listeners.sendEvent(25, listener -> listener.onVideoSizeChanged(size));
            }
            player.updatePlaybackInfo(player.playbackInfo.copyWithPlaybackState(3), 0, 1, false, 4, positionMs * 1000, -1);
        });
    }

    /** Reads the item's tracks and picks the video decoder; answers 0, or the error code. */
    private int open() {
        // Android's MediaExtractor reads the file here, while media3 reads containers with its own
        // extractors.
        final MediaExtractor extractor = new MediaExtractor();
        try {
            context.getContentResolver().openInputStream(item.uri).close();
            extractor.setDataSource(context, item.uri, null);
            if (extractor.getTrackCount() == 0) {
                return 3003;
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                final MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationMs = Math.max(durationMs, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                }
                final String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    // Only the first listed decoder is taken, and enableDecoderFallback goes
                    // unread, whereas media3 can fall back to later decoders.
                    final List<MediaCodecInfo> decoders = player.renderers.mediaCodecSelector.getDecoderInfos(mime);
                    if (decoders.isEmpty()) {
                        return 4001;
                    }
                    decoder = decoders.get(0).getName();
                    size = new VideoSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                }
            }
            return 0;
        } catch (FileNotFoundException e) {
            return 2005;
        } catch (IOException e) {
            return 2000;
        } finally {
            extractor.release();
        }
    }

    void stop() {
        positionMs = position();
        since = -1;
        threadHandler.removeCallbacksAndMessages(null);
    }

    private void end() {
        positionMs = durationMs;
        since = -1;
        player.updatePlaybackInfo(player.playbackInfo.copyWithPlaybackState(4), 0, 1, false, 4, positionMs * 1000, -1);
    }

    /** Queues the holders at windowIndex, from positionUs. */
    public static final class MediaSourceListUpdateMessage {
        public final List<MediaSourceList.MediaSourceHolder> mediaSourceHolders;
        public final int windowIndex;
        public final long positionUs;

        public MediaSourceListUpdateMessage(List<MediaSourceList.MediaSourceHolder> mediaSourceHolders, ShuffleOrder shuffleOrder,
                                            int windowIndex, long positionUs) {
            this.mediaSourceHolders = mediaSourceHolders;
            this.windowIndex = windowIndex;
            this.positionUs = positionUs;
        }
    }
}
