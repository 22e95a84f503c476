package app.playback.metrics;

import android.util.SparseArray;

/** Collects the player's events for its analytics listeners: the time of each event, by flag. */
public class AnalyticsCollector {
  public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
