/*
 * Passes an audio underrun count unchanged to a PlaybackMetrics.Builder, with no range checks.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsUnderrunSetter {
  public static void setAudioUnderrunCount(
      PlaybackMetrics.Builder playbackMetricsBuilder, int audioUnderrunCount) {
    playbackMetricsBuilder.setAudioUnderrunCount(audioUnderrunCount);
  }
}
