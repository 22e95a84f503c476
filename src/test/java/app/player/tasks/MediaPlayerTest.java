package app.player.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import com.selvelio.avcore.MediaPlayer;
import com.selvelio.avcore.MediaPlayerListener;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPlayerTest.Natives.class)
public class MediaPlayerTest {

    /** Qt's side of MediaPlayerListener: records and prints what reaches it. */
    @Implements(MediaPlayerListener.class)
    public static class Natives {
        public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        static void add(String event) {
            events.add(event);
            System.out.println("Qt <- " + event);
        }

        @Implementation protected void playbackStateChanged(long ptr, int state) { add("state " + state); }
        @Implementation protected void videoSizeChanged(long ptr, int w, int h) { add("size " + w + "x" + h); }
        @Implementation protected void playbackError(long ptr, int error) { add("error " + error); }
        @Implementation protected void playbackInfoUpdated(long ptr) { add("progress"); }
    }

    /** A 2 s 640x360 video file the device can decode in hardware and in software; "missing" names no file. */
    public static String media(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Uri uri = Uri.fromFile(file);
        if (name.equals("missing")) return uri.toString();
        file.createNewFile();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null), format, new byte[0]);
        for (String codec : new String[] {"c2.vendor.avc.decoder", "c2.android.avc.decoder"}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec)
                    .setIsSoftwareOnly(codec.contains("android")).setCapabilities(MediaCodecInfoBuilder
                            .CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setColorFormats(new int[] {21}).build()).build());
        }
        return uri.toString();
    }

    /** Runs what is queued on the player thread, then the main thread while its clock moves by ms, then again. */
    public static void settle(MediaPlayer mp, long ms) {
        shadowOf(mp.playbackHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(mp.playbackHandler.getLooper()).idle();
    }

    static MediaPlayer play(boolean debug, String url) {
        Natives.events.clear();
        MediaPlayer mp = new MediaPlayer(RuntimeEnvironment.getApplication(), debug);
        mp.setMediaPlayerListener(new MediaPlayerListener(7));
        mp.play(url, 500);
        settle(mp, 0);
        return mp;
    }

    @Test
    public void playReportsStatesSizeAndProgress() throws Exception {
        MediaPlayer mp = play(false, media("a.mp4"));
        assertEquals(List.of("state 2", "size 640x360", "state 3", "progress"), Natives.events);
        assertEquals("c2.vendor.avc.decoder", mp.player.k.decoder);
        assertTrue(mp.isPlaying());
        assertEquals(2000, mp.getDuration());
        settle(mp, 500);
        assertEquals(1000, mp.getCurrentPosition());
        assertEquals("progress", Natives.events.get(4));
    }
}
