/*
 * An event object taking an event time, a width and a height, none of which is stored; invoke does
 * nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class SizeEventListener implements ListenerSet.Event {
  public SizeEventListener(AnalyticsListener.EventTime eventTime, int width, int height) {}

  @Override
  public final void invoke(Object listener) {}
}
