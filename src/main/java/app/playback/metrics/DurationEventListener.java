/*
 * An event object that takes an event time and a long value but stores neither; invoke does
 * nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class DurationEventListener implements ListenerSet.Event {
  public DurationEventListener(AnalyticsListener.EventTime eventTime, long value) {}

  @Override
  public final void invoke(Object listener) {}
}
