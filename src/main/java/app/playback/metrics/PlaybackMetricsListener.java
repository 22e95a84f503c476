package app.playback.metrics;

/** What SessionTracker reports the active session to. */
public class PlaybackMetricsListener implements SessionListener {
  /** Told once when a session becomes the active one. */
  public void onSessionActive(AnalyticsListener.EventTime eventTime, String sessionId) {}
}
