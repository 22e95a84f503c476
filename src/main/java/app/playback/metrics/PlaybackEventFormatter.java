/*
 * Offers two static helpers: a linear remap, and a warning log of two joined strings. The event
 * constructor ignores its arguments and invoke does nothing.
 */
package app.playback.metrics;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;

public final class PlaybackEventFormatter implements ListenerSet.Event {
  public PlaybackEventFormatter(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {}

  public static float remap(float value, float offset, float scale, float base) {
    // For example, remap(5, 1, 2, 10) gives (5 - 1) * 2 + 10 = 18.
    return (value - offset) * scale + base;
  }

  public static void logConcat(String prefix, String suffix, String tag) {
    // The tag is the third argument; the first two are joined without a separator.
    Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
  }

  @Override
  public void invoke(Object listener) {}
}
