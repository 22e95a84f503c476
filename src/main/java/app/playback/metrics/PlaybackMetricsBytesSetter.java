/*
 * Forwards a network byte count unchanged to a PlaybackMetrics.Builder as the bytes read.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBytesSetter {
  public static void setNetworkBytesRead(
      PlaybackMetrics.Builder playbackMetricsBuilder, long networkBytesRead) {
    playbackMetricsBuilder.setNetworkBytesRead(networkBytesRead);
  }
}
