/*
 * An event object that receives an event time and a cause but stores neither; invoking it has no
 * effect.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ExceptionEventListener implements ListenerSet.Event {
  public ExceptionEventListener(AnalyticsListener.EventTime eventTime, Exception cause) {}

  @Override
  public final void invoke(Object listener) {}
}
