/*
 * Forwards a playback type code unchanged to a PlaybackMetrics.Builder, with no validation.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsTypeSetter {
  public static void setPlaybackType(
      PlaybackMetrics.Builder playbackMetricsBuilder, int playbackType) {
    playbackMetricsBuilder.setPlaybackType(playbackType);
  }
}
