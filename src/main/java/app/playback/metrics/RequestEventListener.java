package app.playback.metrics;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediautil.ListenerSet;

/**
 * The constructor keeps none of its arguments; invoke does nothing.
 */
public final class RequestEventListener implements ListenerSet.Event {
  public RequestEventListener(
      AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

  @Override
  public final void invoke(Object listener) {}
}
