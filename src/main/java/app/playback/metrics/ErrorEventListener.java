package app.playback.metrics;

import mediautil.ListenerSet;

/**
 * Neither argument is kept, and invoke does nothing.
 */
public final class ErrorEventListener implements ListenerSet.Event {
  public ErrorEventListener(AnalyticsListener.EventTime eventTime, Exception cause) {}

  @Override
  public final void invoke(Object listener) {}
}
