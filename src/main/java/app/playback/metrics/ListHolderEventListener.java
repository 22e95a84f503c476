package app.playback.metrics;

import java.util.List;

import mediautil.ListenerSet;

public final class ListHolderEventListener implements ListenerSet.Event {
  public final List items;

  /**
   * Keeps the given list; the event time is dropped and invoke does nothing.
   */
  public ListHolderEventListener(AnalyticsListener.EventTime eventTime, List items) {
    this.items = items;
  }

  @Override
  public final void invoke(Object listener) {}
}
