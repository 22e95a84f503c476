/*
 * Forwards an already converted stream source code unchanged to a PlaybackMetrics.Builder.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsSourceSetter {
  public static void setStreamSource(
      PlaybackMetrics.Builder playbackMetricsBuilder, int converted) {
    playbackMetricsBuilder.setStreamSource(converted);
  }
}
