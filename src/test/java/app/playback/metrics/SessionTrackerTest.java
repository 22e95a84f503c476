package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.playback.metrics.AnalyticsListener.EventTime;
import java.util.ArrayList;
import java.util.List;
import mediacommon.Timeline;
import mediacommon.Timeline.Period;
import mediasource.MediaSource.MediaPeriodId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
  // Window 0: period p0 with an ad group at 10 s; window 1: period p1.
  private final Timeline timeline = new Timeline(new Period("p0", 0, 0, 10_000_000), new Period("p1", 1, 0));
  private final SessionTracker tracker = new SessionTracker();
  private final List<String> reports = new ArrayList<>();

  public SessionTrackerTest() {
    tracker.listener = new PlaybackMetricsListener() {
      @Override
      public void onSessionActive(EventTime eventTime, String sessionId) {
        super.onSessionActive(eventTime, sessionId);
        reports.add(sessionId);
      }
    };
  }

  private void play(int windowIndex, MediaPeriodId id) {
    tracker.onPlayerEvent(new EventTime(timeline, windowIndex, id));
  }

  @Test
  public void twoWindowsAndAnAdGetThreeSessionsEachReportedActiveOnce() {
    play(0, new MediaPeriodId(0, 0L, "p0"));
    play(0, new MediaPeriodId("p0", 0, 0, 0L));
    play(0, new MediaPeriodId(0, 0L, "p0"));
    play(1, new MediaPeriodId(1L, "p1"));

    assertEquals(3, tracker.sessions.size());
    assertEquals(3, reports.size());
    assertEquals(3, new java.util.HashSet<>(reports).size());
    assertTrue(tracker.sessions.get(reports.get(1)).mediaPeriodId.isAd());
    assertEquals(reports.get(2), tracker.activeSessionId);
    assertEquals(reports.get(2), ((PlaybackMetricsListener) tracker.listener).activeSessionId);

    // An empty timeline ends the active session and creates none.
    tracker.onPlayerEvent(new EventTime(Timeline.EMPTY, 0, null));
    assertNull(tracker.activeSessionId);
    assertEquals(1, tracker.lastKnownPositionMs);
    assertEquals(3, tracker.sessions.size());

    // An event older than the last finished session is ignored.
    tracker.updateActiveSession(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 1, 0L)));
    assertEquals(3, tracker.sessions.size());
    assertEquals(3, reports.size());
  }

  @Test
  public void unresolvedStartIsTakenOnlyFromAPeriodNotBelowTheExpectedStart() {
    tracker.lastKnownPositionMs = 4;
    SessionTracker.Session session = tracker.getOrCreateSession(0, null);
    assertEquals(-1, session.startTimeMs);

    assertFalse(session == tracker.getOrCreateSession(0, new MediaPeriodId(3L, "p0")));
    assertEquals(-1, session.startTimeMs);
    assertSame(session, tracker.getOrCreateSession(0, new MediaPeriodId(5L, "p0")));
    assertEquals(5, session.startTimeMs);
  }

  @Test
  public void isNewerThanComparesWindowSequenceThenPeriodThenAdPosition() {
    SessionTracker.Session content = tracker.new Session("c", 0, new MediaPeriodId(0L, "p0"));
    SessionTracker.Session ad = tracker.new Session("a", 0, new MediaPeriodId("p0", 0, 0, 0L));
    SessionTracker.Session unresolved = tracker.new Session("u", 0, null);

    assertTrue(content.isNewerThan(new EventTime(timeline, 1, null)));
    assertFalse(content.isNewerThan(new EventTime(timeline, 0, null)));
    assertFalse(unresolved.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(1L, "p1"))));
    assertTrue(content.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(1L, "p1"))));
    assertFalse(content.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 0, 0L))));

    assertTrue(ad.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(0L, "p1"))));
    assertTrue(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 1, 0L))));
    assertFalse(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 0, 0L))));
    assertTrue(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId(0L, "p0"))));
    assertFalse(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId(0, 0L, "p0"))));
  }

  @Test
  public void updateWindowIndexFollowsSurvivingPeriodsAndFailsWhenWindowOrAdIsGone() {
    Timeline old = new Timeline(new Period("p0", 0, 0), new Period("a", 0, 0), new Period("p1", 1, 0));
    Timeline firstRemoved = new Timeline(new Period("p1", 0, 0));
    SessionTracker.Session second = tracker.new Session("s", 1, null);
    assertTrue(second.updateWindowIndex(old, firstRemoved));
    assertEquals(0, second.windowIndex);

    SessionTracker.Session first = tracker.new Session("f", 0, null);
    assertFalse(first.updateWindowIndex(old, firstRemoved));
    assertEquals(-1, first.windowIndex);

    SessionTracker.Session ad = tracker.new Session("a", 0, new MediaPeriodId("a", 0, 0, 0L));
    assertFalse(ad.updateWindowIndex(old, new Timeline(new Period("p0", 0, 0))));
    assertEquals(0, ad.windowIndex);

    // A window past the old timeline keeps its index while the new timeline has it.
    SessionTracker.Session beyond = tracker.new Session("b", 2, null);
    assertTrue(beyond.updateWindowIndex(old, new Timeline(new Period("x", 0, 0), new Period("y", 1, 0), new Period("z", 2, 0))));
    assertEquals(2, beyond.windowIndex);
  }
}
