/*
 * Passes a media duration in milliseconds unchanged to a PlaybackMetrics.Builder, with no unit
 * conversion.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsDurationSetter {
  public static void setMediaDurationMillis(
      PlaybackMetrics.Builder playbackMetricsBuilder, long durationMillis) {
    playbackMetricsBuilder.setMediaDurationMillis(durationMillis);
  }
}
