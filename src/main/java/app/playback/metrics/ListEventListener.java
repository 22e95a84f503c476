/*
 * An event object that ignores its load arguments, and invoke does nothing. _values returns
 * whatever EnumValues.values yields for the argument 13.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import enums.EnumValues;

public final class ListEventListener implements ListenerSet.Event {
  public ListEventListener(
      AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

  public static int[] _values() {
    return EnumValues.values(13);
  }

  @Override
  public void invoke(Object listener) {}
}
