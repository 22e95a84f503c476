/*
 * Keeps an event time and a value in public final fields for readers; invoke leaves the listener
 * untouched.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ValueHolder implements ListenerSet.Event {
  public final Object eventTime;
  public final Object value;

  public ValueHolder(AnalyticsListener.EventTime eventTime, Object value) {
    this.eventTime = eventTime;
    this.value = value;
  }

  @Override
  public final void invoke(Object listener) {}
}
