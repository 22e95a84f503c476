/*
 * Runs MediaPlayer end to end under Robolectric, with codec and extractor shadows describing the
 * device's media support and a MediaPlayerListener shadow capturing what would go to native code.
 * Each test builds a player with play(), which opens a file registered by media(). It then
 * advances the player and main loopers with settle(), so queued commands and clock-driven updates
 * run before the assertions. The tests check listener events, the decoder chosen, engine state
 * after commands, defaults when the engine is missing, release on stop, and how errors are named
 * in the log.
 */
package app.player.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPlayerTest.Natives.class)
public class MediaPlayerTest {

    /** Qt's side of MediaPlayerListener: records and prints what reaches it. */
    @Implements(MediaPlayerListener.class)
    public static class Natives {
        /**
         * Static, so it collects from every listener and must be cleared for each test, which
         * play() does. It is synchronized so callbacks from other threads can add while the test
         * reads.
         */
        public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        static void add(String event) {
            events.add(event);
            System.out.println("Qt <- " + event);
        }

        /**
         * Each shadowed native method records one line and drops the pointer, so assertions
         * compare plain strings such as "state 3".
         */
        @Implementation protected void playbackStateChanged(long ptr, int state) { add("state " + state); }
        @Implementation protected void videoSizeChanged(long ptr, int w, int h) { add("size " + w + "x" + h); }
        @Implementation protected void playbackError(long ptr, int error) { add("error " + error); }
        @Implementation protected void playbackInfoUpdated(long ptr) { add("progress"); }
    }

    /** A 2 s 640x360 video file the device can decode in hardware and in software; "missing" names no file. */
    public static String media(String name) throws Exception {
        // For "missing", only the URI is returned and nothing is registered for it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Uri uri = Uri.fromFile(file);
        if (name.equals("missing")) return uri.toString();
        // An empty file exists on disk, while the extractor shadow supplies its single AVC track:
        // 640x360 and 2,000,000 µs, which is 2 s.
        file.createNewFile();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null), format, new byte[0]);
        // Two decoders for the same format: the vendor one is not flagged software only, the
        // android one is. Both get the same colour format list.
        for (String codec : new String[] {"c2.vendor.avc.decoder", "c2.android.avc.decoder"}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec)
                    .setIsSoftwareOnly(codec.contains("android")).setCapabilities(MediaCodecInfoBuilder
                            .CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                            .setColorFormats(new int[] {21}).build()).build());
        }
        return uri.toString();
    }

    /** Runs what is queued on the player thread, then the main thread while its clock moves by ms, then again. */
    public static void settle(MediaPlayer mp, long ms) {
        // The player looper runs first so posted commands execute. Next, the main looper's clock
        // moves by ms and fires timed callbacks. Last, the player looper runs again to handle
        // whatever those callbacks posted.
        shadowOf(mp.playbackHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(mp.playbackHandler.getLooper()).idle();
    }

    static MediaPlayer play(boolean debug, String url) {
        Natives.events.clear();
        MediaPlayer mp = new MediaPlayer(RuntimeEnvironment.getApplication(), debug);
        mp.setMediaPlayerListener(new MediaPlayerListener(7));
        mp.setSurface(new Surface(new SurfaceTexture(1)));
        mp.play(url, 500);
        settle(mp, 0);
        return mp;
    }

    @Test
    public void playReportsStatesSizeAndProgress() throws Exception {
        MediaPlayer mp = play(false, media("a.mp4"));
        // The size report falls between the two state changes, and one progress update follows.
        assertEquals(List.of("state 2", "size 640x360", "state 3", "progress"), Natives.events);
        // With debug off, the decoder not flagged software only is picked.
        assertEquals("c2.vendor.avc.decoder", mp.player.internalPlayer.decoder);
        // The engine renders to the same Surface object that the player holds.
        assertSame(mp.surface, mp.player.surface);
        assertTrue(mp.isPlaying());
        assertEquals(2000, mp.getDuration());
        settle(mp, 500);
        assertEquals(1000, mp.getCurrentPosition());
        assertEquals("progress", Natives.events.get(4));
    }

    @Test
    public void softwareRenderingWhenDebugEnabled() throws Exception {
        // Before API 29 software decoders are told by their name, even one not flagged software only.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.google.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setColorFormats(
                        new int[] {21}).setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1, 1)).build()).build());
        // With debug on, the software-only decoder is chosen even though the vendor decoder can
        // handle the format too.
        assertEquals("c2.android.avc.decoder", play(true, media("a.mp4")).player.internalPlayer.decoder);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // The list leaves the vendor decoder out and puts the OMX decoder ahead of c2.android.
            assertEquals(List.of("OMX.google.avc.decoder", "c2.android.avc.decoder"), new app.playback.metrics.SoftwareMediaCodecSelector()
                    .getDecoderInfos("video/avc").stream().map(android.media.MediaCodecInfo::getName).toList());
        } finally {
            // Set back to 35 in finally, so later tests see that value even if the assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void commandsChangeWhatTheEngineHolds() throws Exception {
        MediaPlayer mp = play(false, media("a.mp4"));
        androidx.media3.exoplayer.ExoPlayerImpl engine = mp.player;
        mp.pause();
        settle(mp, 300);
        assertFalse(mp.isPlaying());
        assertEquals(500, mp.getCurrentPosition());
        // Seek, speed and volume are queued together and applied by one settle.
        mp.seek(1500);
        mp.setSpeed(2f);
        mp.setVolume(0.5f);
        settle(mp, 0);
        assertEquals(1500, mp.getCurrentPosition());
        assertEquals(2f, engine.playbackInfo.playbackParameters.speed, 0);
        assertEquals(0.5f, engine.volume, 0);
        // Muting sets the engine volume to 0. After unmuting, the volume later reads 1, not the
        // 0.5 set earlier.
        mp.mute(true);
        settle(mp, 0);
        assertEquals(0f, engine.volume, 0);
        mp.mute(false);
        Surface first = mp.surface;
        // Setting a new surface releases the previous one, so first is no longer valid afterwards.
        mp.setSurface(new Surface(new SurfaceTexture(2)));
        // From 1500 ms at speed 2, 250 ms of clock time covers 500 ms of media and reaches the
        // 2000 ms end: state 4, not prepared, not playing.
        mp.play();
        settle(mp, 250);
        assertEquals(1f, engine.volume, 0);
        assertFalse(first.isValid());
        assertEquals(4, mp.getPlaybackState());
        assertFalse(mp.prepared);
        assertFalse(mp.isPlaying());
        // Another play() after the end starts over from position 0.
        mp.play();
        settle(mp, 0);
        assertTrue(mp.isPlaying());
        assertEquals(0, mp.getCurrentPosition());
        // Marking command 13 unavailable makes setSpeed log that the speed and pitch command is
        // missing and leaves the speed at 2.
        engine.unavailable.add(13);
        mp.setSpeed(3f);
        settle(mp, 0);
        assertEquals(2f, engine.playbackInfo.playbackParameters.speed, 0);
        assertTrue(ShadowLog.getLogsForTag("MediaPlayer").stream()
                .anyMatch(l -> l.msg.equals("Speed and pitch command not available")));
    }

    @Test
    public void queriesAnswerDefaultsWithoutPlayerOrCommand() throws Exception {
        // Before any play there is no engine, so position and duration add up to 0 and isPlaying
        // is false.
        MediaPlayer mp = new MediaPlayer(RuntimeEnvironment.getApplication(), false);
        assertEquals(0, mp.getCurrentPosition() + mp.getDuration());
        assertFalse(mp.isPlaying());
        mp = play(false, media("a.mp4"));
        // With command 16 unavailable, the queries fall back to 0 and false even though the engine
        // exists.
        mp.player.unavailable.add(16);
        assertEquals(0, mp.getCurrentPosition() + mp.getDuration());
        assertFalse(mp.isPlaying());
    }

    @Test
    public void stopReleasesPlayerAndSurface() throws Exception {
        MediaPlayer mp = play(false, media("a.mp4"));
        Surface surface = mp.surface;
        androidx.media3.exoplayer.ExoPlayerImpl engine = mp.player;
        mp.stop();
        settle(mp, 1000);
        assertTrue(engine.released);
        assertNull(mp.player);
        assertNull(mp.surface);
        assertFalse(surface.isValid());
        assertEquals(0, mp.getPlaybackState());
        assertEquals("state 1", Natives.events.get(Natives.events.size() - 1));
    }

    @Test
    public void errorsAreLoggedByNameAndReachTheListener() {
        // A URL to a file that does not exist fails during preparation: state 2, then IO error
        // 2005, then state 1.
        MediaPlayer mp = play(false, "file:///missing.mp4");
        assertEquals(List.of("state 2", "error 2005", "state 1"), Natives.events);
        assertEquals(0, mp.getCurrentPosition());
        // Errors handed straight to PlayerListener reach the listener with their codes unchanged.
        new PlayerListener(mp).onPlayerError(new androidx.media3.exoplayer.ExoPlaybackException(1000005));
        new PlayerListener(mp).onPlayerError(new androidx.media3.exoplayer.ExoPlaybackException(3000));
        assertEquals(List.of("error 1000005", "error 3000"), Natives.events.subList(3, 5));
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("MediaPlayer").forEach(l -> logged.add(l.msg));
        // The log names a known code; 1000005 is labelled a custom code and 3000 an invalid one.
        assertTrue(logged.containsAll(List.of("Player error: 2005 -> ERROR_CODE_IO_FILE_NOT_FOUND",
                "Player error: 1000005 -> custom error code", "Player error: 3000 -> invalid error code")));
    }
}
