package app.playback.metrics;

import mediautil.ListenerSet;

/**
 * The constructor keeps nothing and invoke does nothing.
 */
public final class DurationEventListener implements ListenerSet.Event {
  public DurationEventListener(AnalyticsListener.EventTime eventTime, long value) {}

  @Override
  public final void invoke(Object listener) {}
}
