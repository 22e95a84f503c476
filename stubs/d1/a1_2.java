package d1;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import w0.e0_2;
import w0.t0;

/** Stand-in for the media engine's playback core (a renderer, not rebuilt): opens the queued file, reads its
 * length and picture size through Android, picks a video decoder, and runs a clock over the file while playing. */
public final class a1_2 {
    /** A message to the core. */
    public interface Message {
        void a();
    }

    /** Messages go straight to the core, on the player's thread. */
    public final a1_2 m = this;
    public w0.t item;
    public long durationMs;
    public float speed = 1f;
    public String decoder;
    private final p0_2 player;
    private final Context context;
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable end = this::end;
    private long positionMs;
    private long since = -1;

    a1_2(p0_2 player, Context context) {
        this.player = player;
        this.context = context;
    }

    /** Message 17 queues a_2's item at its position, message 4 sets the speed (e0_2). */
    public Message j(int what, Object value) {
        return () -> {
            if (what == 17) {
                a_2 update = (a_2) value;
                item = update.holders.get(update.index).a.item;
                positionMs = update.positionUs / 1000;
                since = -1;
            } else if (what == 4) {
                sync();
                speed = ((e0_2) value).a;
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
        handler.removeCallbacks(end);
        final a2_2 info = player.W;
        if (info.e == 3 && info.l && info.m == 0) {
            since = SystemClock.elapsedRealtime();
            handler.postDelayed(end, (long) ((durationMs - positionMs) / speed));
        }
    }

    void seek(long toMs) {
        positionMs = toMs;
        since = -1;
        if (player.W.e == 4) {
            player.O(player.W.g(3), 0, 1, true, 1, toMs * 1000, -1);
        } else {
            sync();
        }
    }

    void load() {
        handler.post(() -> {
            t0 size = null;
            try {
                final Uri uri = item.uri;
                context.getContentResolver().openInputStream(uri).close();
                final MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(context, uri, null);
                if (extractor.getTrackCount() == 0) {
                    fail(3003);
                    return;
                }
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    final MediaFormat format = extractor.getTrackFormat(i);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationMs = Math.max(durationMs, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                    }
                    final String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        final List<MediaCodecInfo> decoders = player.renderers.e.a(mime);
                        if (decoders.isEmpty()) {
                            fail(4001);
                            return;
                        }
                        decoder = decoders.get(0).getName();
                        size = new t0(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                    }
                }
                extractor.release();
            } catch (FileNotFoundException e) {
                fail(2005);
                return;
            } catch (IOException e) {
                fail(2000);
                return;
            }
            if (size != null) {
                final t0 found = size;
                player.l.e(25, listener -> listener.a(found));
            }
            player.O(player.W.g(3), 0, 1, false, 4, positionMs * 1000, -1);
        });
    }

    void stop() {
        positionMs = position();
        since = -1;
        handler.removeCallbacksAndMessages(null);
    }

    private void fail(int code) {
        final l_2 error = new l_2(code);
        player.l.e(10, listener -> listener.a0(error));
        player.O(player.W.g(1), 0, 1, false, 4, positionMs * 1000, -1);
    }

    private void end() {
        positionMs = durationMs;
        since = -1;
        player.O(player.W.g(4), 0, 1, false, 4, positionMs * 1000, -1);
    }

    /** Queues holders at index, from positionUs. */
    public static final class a_2 {
        public final List<z1_2.c_2> holders;
        public final p0_2.Order order;
        public final int index;
        public final long positionUs;

        public a_2(List<z1_2.c_2> holders, p0_2.Order order, int index, long positionUs) {
            this.holders = holders;
            this.order = order;
            this.index = index;
            this.positionUs = positionUs;
        }
    }
}
