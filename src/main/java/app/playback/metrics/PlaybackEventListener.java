/*
 * An event object that receives an event time and track info but keeps neither; invoke has no
 * effect.
 */
package app.playback.metrics;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

public final class PlaybackEventListener implements ListenerSet.Event {
  public PlaybackEventListener(AnalyticsListener.EventTime eventTime, Tracks tracks) {}

  @Override
  public final void invoke(Object listener) {}
}
