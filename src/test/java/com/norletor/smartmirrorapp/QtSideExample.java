package com.norletor.smartmirrorapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Qt side's part, making the calls the C++ half makes through JNI and printing
 * what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class QtSideExample {

    // ---- A: app shell ----

    // ---- B: analytics ----

    // ---- C: media player ----
    @Test
    @org.robolectric.annotation.Config(shadows = app.player.tasks.MediaPlayerTest.Natives.class)
    public void mediaPlayer() throws Exception {
        com.selvelio.avcore.MediaPlayer mp =
                new com.selvelio.avcore.MediaPlayer(org.robolectric.RuntimeEnvironment.getApplication(), false);
        mp.setMediaPlayerListener(new com.selvelio.avcore.MediaPlayerListener(1));
        mp.setSurface(new android.view.Surface(new android.graphics.SurfaceTexture(1)));
        String url = app.player.tasks.MediaPlayerTest.media("clip.mp4");
        System.out.println("C: play " + url + " from 0");
        mp.play(url, 0);
        app.player.tasks.MediaPlayerTest.settle(mp, 1000);
        d1.p0_2 engine = mp.player;
        System.out.println("C: playing " + mp.isPlaying() + ", at " + mp.getCurrentPosition() + " of "
                + mp.getDuration() + " ms, decoder " + engine.k.decoder + ", surface " + (engine.surface != null));
        mp.pause();
        mp.seek(1200);
        mp.setSpeed(1.5f);
        mp.setVolume(0.4f);
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("C: paused: playing " + mp.isPlaying() + ", at " + mp.getCurrentPosition()
                + " ms, speed " + engine.W.n.a + ", volume " + engine.volume);
        mp.mute(true);
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("C: muted: volume " + engine.volume);
        mp.play();
        app.player.tasks.MediaPlayerTest.settle(mp, 400);
        System.out.println("C: resumed: at " + mp.getCurrentPosition() + " ms, state " + mp.getPlaybackState());
        mp.stop();
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("C: stopped: engine state " + engine.j() + ", released " + engine.released
                + ", player " + mp.player + ", state " + mp.getPlaybackState());
    }


    // ---- D: service discovery ----

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
