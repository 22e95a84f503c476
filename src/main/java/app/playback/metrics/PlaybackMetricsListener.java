package app.playback.metrics;

/** What SessionTracker reports the active session to. */
public interface PlaybackMetricsListener extends SessionListener {
  /** Told once when a session becomes the active one. */
  void onSessionActive(AnalyticsListener.EventTime eventTime, String sessionId);
}
