package app.playback.metrics;

import java.io.IOException;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediautil.ListenerSet;

/** Reports a load error to a listener. */
public final class LoadErrorEventListener implements ListenerSet.Event {
  public final MediaLoadData mediaLoadData;

  /**
   * Only the load data is kept; load info, error and canceled flag never reach listeners.
   */
  public LoadErrorEventListener(
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onLoadError(mediaLoadData);
  }
}
