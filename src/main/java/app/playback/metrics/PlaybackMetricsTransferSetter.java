/*
 * Passes a network transfer duration in milliseconds unchanged to a PlaybackMetrics.Builder, with
 * no conversion or checks.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsTransferSetter {
  public static void setNetworkTransferDurationMillis(
      PlaybackMetrics.Builder playbackMetricsBuilder, long networkTransferDurationMillis) {
    playbackMetricsBuilder.setNetworkTransferDurationMillis(networkTransferDurationMillis);
  }
}
