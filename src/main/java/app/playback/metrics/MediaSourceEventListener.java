/*
 * Serves as an ExtractorsFactory that builds one FormatExtractor per call, and as a Guava Function
 * that turns CuesWithTiming into a duration. It also offers a string join helper. Both
 * constructors keep nothing and invoke does nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FormatExtractor;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;

public final class MediaSourceEventListener implements ListenerSet.Event, ExtractorsFactory, Function {
  public MediaSourceEventListener() {}

  public static String concat(String first, int second, String third, int fourth) {
    // For example, concat("a", 1, "b", 2) gives "a1b2".
    return new StringBuilder(first).append(second).append(third).append(fourth).toString();
  }

  @Override
  public void invoke(Object listener) {}

  /** Returns the duration, or 0 when it is unset. */
  @Override
  public Object apply(Object input) {
    long durationUs = ((CuesWithTiming) input).durationUs;
    // -9223372036854775807 is Long.MIN_VALUE + 1 and marks an unset duration here, so it becomes
    // 0. Any other duration, negative or not, passes through boxed as a Long.
    return durationUs == -9223372036854775807L ? 0L : durationUs;
  }

  @Override
  public Extractor[] createExtractors() {
    // A new array and a new extractor are made on each call, so the arrays returned by separate
    // calls share no extractor.
    return new Extractor[] {new FormatExtractor()};
  }

  public MediaSourceEventListener(
      AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}
}
