package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

import mediaplayer.DecoderCounters;

/**
 * Keeps the playback metrics of the active session: SessionTracker reports which session is
 * active, and the decoder counters fill its played and dropped frames.
 */
public class PlaybackMetricsListener implements SessionListener, AnalyticsListener {
  public String activeSessionId;
  public PlaybackMetrics.Builder metricsBuilder;

  /** Starts new metrics for the session. */
  public void onSessionActive(AnalyticsListener.EventTime eventTime, String sessionId) {
    activeSessionId = sessionId;
    metricsBuilder = new PlaybackMetrics.Builder();
  }

  @Override
  public void onDecoderCounters(DecoderCounters decoderCounters) {
    if (metricsBuilder != null) {
      PlaybackMetricsPlayedFramesSetter.setVideoFramesPlayed(
          metricsBuilder, decoderCounters.renderedOutputBufferCount);
      PlaybackMetricsDroppedFramesSetter.setVideoFramesDropped(
          metricsBuilder, decoderCounters.droppedBufferCount);
    }
  }
}
