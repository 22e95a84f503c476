/*
 * Holds an event time and one value in public final fields for later reading. invoke does nothing
 * with the listener.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ObjectPairEventListener implements ListenerSet.Event {
  public final Object eventTime;
  public final Object value;

  public ObjectPairEventListener(AnalyticsListener.EventTime eventTime, Object value) {
    this.eventTime = eventTime;
    this.value = value;
  }

  @Override
  public final void invoke(Object listener) {}
}
