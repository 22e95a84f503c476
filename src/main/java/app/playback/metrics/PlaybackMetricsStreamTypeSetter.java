/*
 * Forwards a stream type code to a PlaybackMetrics.Builder exactly as given.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsStreamTypeSetter {

  public static void setStreamType(PlaybackMetrics.Builder metricsBuilder, int streamType) {
    metricsBuilder.setStreamType(streamType);
  }
}
