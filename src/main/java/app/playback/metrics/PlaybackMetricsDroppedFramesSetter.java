/*
 * Passes a dropped video frame count unchanged to a PlaybackMetrics.Builder, with no range checks.
 */
package app.playback.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsDroppedFramesSetter {

  public static void setVideoFramesDropped(
      PlaybackMetrics.Builder playbackMetricsBuilder, int videoFramesDropped) {
    playbackMetricsBuilder.setVideoFramesDropped(videoFramesDropped);
  }
}
