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

    // ---- D: service discovery ----

    // ---- E: screen and audio capture ----
    @Test
    @org.robolectric.annotation.Config(shadows = {capture.CaptureTestDevice.ShadowScreenImage.class,
            capture.CaptureTestDevice.ShadowPlaybackAudioManager.class, capture.CaptureTestDevice.ShadowCaptureManager.class})
    public void screenAndAudioCapture() {
        org.robolectric.android.controller.ServiceController<com.selvelio.dnrtc.ScreenCaptureService> service =
                capture.CaptureTestDevice.bindService();
        java.util.List<org.webrtc.VideoFrame> frames = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.selvelio.dnrtc.CaptureManager manager = com.selvelio.dnrtc.CaptureManager.getInstance();
        manager.initVideoCapture(org.robolectric.RuntimeEnvironment.getApplication(),
                capture.CaptureTestDevice.permissionIntent(), new org.webrtc.CapturerObserver() {
                    public void onCapturerStopped() {
                        System.out.println("E: capturer stopped");
                    }

                    public void onFrameCaptured(org.webrtc.VideoFrame frame) {
                        frames.add(frame);
                    }
                }, null);
        manager.startVideoCapture(640, 360, 30);
        capture.CaptureTestDevice.showScreenUntil(service.get(), () -> !frames.isEmpty());
        org.webrtc.VideoFrame frame = frames.get(0);
        System.out.println("E: frame " + frame.getBuffer().getWidth() + "x" + frame.getBuffer().getHeight());
        System.out.println("E: startAudioCapture -> " + manager.startAudioCapture(1L, 48000, 2));
        java.util.List<byte[]> chunks = capture.CaptureTestDevice.ShadowCaptureManager.chunks;
        capture.CaptureTestDevice.showScreenUntil(service.get(), () -> !chunks.isEmpty());
        System.out.println("E: audio chunk of " + chunks.get(0).length + " bytes reached Qt");
        manager.stopVideoCapture();
        System.out.println("E: stopped, session " + manager.session);
        service.destroy();
    }

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
