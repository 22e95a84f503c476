/*
 * Of the constructor arguments, only the discontinuity reason is kept. Both positions and the
 * event time are dropped, so the listener call receives just the reason.
 */
package app.playback.metrics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/** Reports a position discontinuity to a listener. */
public final class IndexedEventListener implements ListenerSet.Event {
  public final int reason;

  public IndexedEventListener(
      int reason,
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition,
      AnalyticsListener.EventTime eventTime) {
    this.reason = reason;
  }

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onPositionDiscontinuity(reason);
  }
}
