/*
 * Passes a played video frame count unchanged to a PlaybackMetrics.Builder, with no range checks.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsPlayedFramesSetter {

  public static void setVideoFramesPlayed(
      PlaybackMetrics.Builder playbackMetricsBuilder, int videoFramesPlayed) {
    playbackMetricsBuilder.setVideoFramesPlayed(videoFramesPlayed);
  }
}
