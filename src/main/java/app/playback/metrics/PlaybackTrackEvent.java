/*
 * Captures an event time and the load data of the new format. On each invocation it passes both
 * unchanged to onDownstreamFormatChanged on the given listener.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

/** Reports a downstream format change to a listener. */
public final class PlaybackTrackEvent implements ListenerSet.Event {
  /**
   * Both fields are final and set once, so repeated invocations report the same values.
   */
  public final AnalyticsListener.EventTime eventTime;
  public final MediaLoadData mediaLoadData;

  public PlaybackTrackEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    this.eventTime = eventTime;
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onDownstreamFormatChanged(eventTime, mediaLoadData);
  }
}
