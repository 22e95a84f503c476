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

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    @Test
    public void playbackSessions() { // two windows: p0, with an ad group at 10 s, and p1
        var timeline = new mediacommon.Timeline(
                new mediacommon.Timeline.Period("p0", 0, 0, 10_000_000), new mediacommon.Timeline.Period("p1", 1, 0));
        var tracker = new app.playback.metrics.SessionTracker();
        tracker.listener = new app.playback.metrics.PlaybackMetricsListener() {
            @Override
            public void onSessionActive(app.playback.metrics.AnalyticsListener.EventTime time, String sessionId) {
                System.out.println("active: " + sessionId + " (window " + time.windowIndex + ")");
            }
        };
        var content0 = new mediasource.MediaSource.MediaPeriodId(0, 0L, "p0");
        mediasource.MediaSource.MediaPeriodId[] ids = {content0,
                new mediasource.MediaSource.MediaPeriodId("p0", 0, 0, 0L), content0,
                new mediasource.MediaSource.MediaPeriodId(1L, "p1")};
        for (int i = 0; i < ids.length; i++) {
            tracker.onPlayerEvent(new app.playback.metrics.AnalyticsListener.EventTime(timeline, i / 3, ids[i]));
        }
        tracker.sessions.values().forEach(s -> System.out.println("session " + s.sessionId + ": window "
                + s.windowIndex + ", start " + s.startTimeMs + (s.mediaPeriodId != null ? ", ad" : "")));
        tracker.onPlayerEvent(new app.playback.metrics.AnalyticsListener.EventTime(mediacommon.Timeline.EMPTY, 0, null));
        System.out.println("after an empty timeline, active: " + tracker.activeSessionId);
    }

    // ---- J: small library parts ----
}
