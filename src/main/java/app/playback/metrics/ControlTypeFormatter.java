/*
 * Turns a control type code into its name: 1 gives LITERAL, 2 gives VARIABLE, and any other value
 * gives the four-letter text null rather than a null reference.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;

public final class ControlTypeFormatter implements ListenerSet.Event {
  public ControlTypeFormatter(AnalyticsListener.EventTime eventTime) {}

  public static String typeName(int type) {
    if (type == 1) {
      return "LITERAL";
    }
    if (type == 2) {
      return "VARIABLE";
    }
    return "null";
  }

  @Override
  public void invoke(Object listener) {}
}
