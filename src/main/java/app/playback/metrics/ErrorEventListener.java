/*
 * An event object built from an event time and an exception, neither of which is kept; invoke does
 * nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ErrorEventListener implements ListenerSet.Event {
  public ErrorEventListener(AnalyticsListener.EventTime eventTime, Exception cause) {}

  @Override
  public final void invoke(Object listener) {}
}
