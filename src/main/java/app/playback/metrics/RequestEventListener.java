package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * The constructor keeps none of its arguments; invoke does nothing.
 */
public final class RequestEventListener implements ListenerSet.Event {
  public RequestEventListener(
      AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

  @Override
  public final void invoke(Object listener) {}
}
