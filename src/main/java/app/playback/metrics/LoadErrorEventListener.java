/*
 * Carries a load error to an AnalyticsListener. Of the constructor arguments only mediaLoadData is
 * stored, so the event time, load info, IOException and cancel flag never reach the listener.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/** Reports a load error to a listener. */
public final class LoadErrorEventListener implements ListenerSet.Event {
  public final MediaLoadData mediaLoadData;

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
