package app.playback.metrics;

import enums.EnumValues;
import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediautil.ListenerSet;

public final class ListEventListener implements ListenerSet.Event {
  public ListEventListener(
      AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

  /**
   * Delegates to EnumValues.values with 13; the constructor keeps nothing.
   */
  public static int[] _values() {
    return EnumValues.values(13);
  }

  @Override
  public void invoke(Object listener) {}
}
