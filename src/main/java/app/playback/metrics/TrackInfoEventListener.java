/*
 * Passes the stored DecoderCounters to onDecoderCounters on each invocation. The event time given
 * to the constructor is not kept.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

public final class TrackInfoEventListener implements ListenerSet.Event {
  public final DecoderCounters decoderCounters;

  public TrackInfoEventListener(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    this.decoderCounters = decoderCounters;
  }

  @Override
  public final void invoke(Object listener) {
    ((AnalyticsListener) listener).onDecoderCounters(decoderCounters);
  }
}
