/*
 * Maps a type code to a multiplier: 1 gives 1, 2 gives 10 and 3 gives 25. The event constructor
 * and invoke keep no state and do nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class AudioCodecMapper implements ListenerSet.Event {
  public AudioCodecMapper(AnalyticsListener.EventTime eventTime, boolean flag) {}

  /** Maps 1, 2 and 3 to their values; any other input throws. */
  public static int toMultiplier(int type) {
    if (type == 1) {
      return 1;
    }
    if (type == 2) {
      return 10;
    }
    if (type != 3) {
      // Throwing null raises a NullPointerException, so 0, 4 or any other code fails here.
      throw null;
    }
    return 25;
  }

  public static void unsupported(Object target, int first, int second, int third) {
    throw null;
  }

  @Override
  public void invoke(Object listener) {}
}
