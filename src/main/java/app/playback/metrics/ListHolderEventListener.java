/*
 * Stores the given list reference in items and drops the event time; invoking it does nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class ListHolderEventListener implements ListenerSet.Event {
  public final List items;

  public ListHolderEventListener(AnalyticsListener.EventTime eventTime, List items) {
    this.items = items;
  }

  @Override
  public final void invoke(Object listener) {}
}
