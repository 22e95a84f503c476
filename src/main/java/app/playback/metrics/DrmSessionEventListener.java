/*
 * Bridges an iteration-finished callback to AnalyticsListener.onEvents. The flags gathered during
 * the iteration are paired with the collector's event times and passed on together with the
 * player. Both fields are set once and used by every invocation.
 */
package app.playback.metrics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/** Delivers the collected events to a listener once an iteration has finished. */
public final class DrmSessionEventListener implements ListenerSet.IterationFinishedEvent {
  public final AnalyticsCollector collector;
  public final Player player;

  public DrmSessionEventListener(AnalyticsCollector collector, Player player) {
    this.collector = collector;
    this.player = player;
  }

  @Override
  public final void invoke(Object listener, FlagSet flags) {
    AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    // The event times are read from the collector at call time, so they hold whatever the
    // collector holds when the iteration ends.
    AnalyticsListener.Events events = new AnalyticsListener.Events(flags, collector.eventTimes);
    analyticsListener.onEvents(player, events);
  }
}
