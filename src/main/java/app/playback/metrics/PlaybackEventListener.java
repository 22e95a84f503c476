package app.playback.metrics;

import mediacommon.Tracks;
import mediautil.ListenerSet;

/**
 * The constructor keeps neither argument, and invoke does nothing.
 */
public final class PlaybackEventListener implements ListenerSet.Event {
  public PlaybackEventListener(AnalyticsListener.EventTime eventTime, Tracks tracks) {}

  @Override
  public final void invoke(Object listener) {}
}
