/*
 * Stores an event time and an associated value in two public final fields. invoke leaves the
 * listener untouched.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ObjectPairEventListener3 implements ListenerSet.Event {
  public final Object eventTime;
  public final Object value;

  public ObjectPairEventListener3(AnalyticsListener.EventTime eventTime, Object value) {
    this.eventTime = eventTime;
    this.value = value;
  }

  @Override
  public final void invoke(Object listener) {}
}
