package app.playback.metrics;

import android.util.SparseArray;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

/** Receives the player's analytics events; a callback does nothing unless a listener overrides it. */
public interface AnalyticsListener {
  /** Where in the player's timeline an event happened; mediaPeriodId is null outside a period. */
  final class EventTime {
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public EventTime(Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
    }
  }

  /** The events of one iteration: their flags and, by flag, when each happened. */
  final class Events {
    public final FlagSet flags;
    public final SparseArray<EventTime> eventTimes;

    public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
      this.flags = flags;
      this.eventTimes = eventTimes;
    }
  }

  default void onEvents(Player player, Events events) {}

  default void onPositionDiscontinuity(int reason) {}

  default void onLoadError(MediaLoadData mediaLoadData) {}

  default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {}

  default void onDecoderCounters(DecoderCounters decoderCounters) {}
}
