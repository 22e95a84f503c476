/*
 * Rebuilds a MediaItem.LiveConfiguration from a Bundle. The event constructors keep nothing and
 * invoke does nothing.
 */
package app.playback.metrics;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

/**
 * Restores {@link MediaItem.LiveConfiguration} instances from a {@link Bundle}.
 */
public final class TimedBundleableFactory implements ListenerSet.Event, Bundleable.Creator {
  public TimedBundleableFactory() {}

  @Override
  public void invoke(Object listener) {}

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // The arguments are the target, min and max offsets, then the min and max speeds. A missing
    // offset reads as -9223372036854775807, the value MediaSourceEventListener treats as unset. A
    // missing speed reads as -3.4028235E38, the negative of the largest float. An absent key
    // therefore yields these fixed values rather than zero.
    return new MediaItem.LiveConfiguration(
        bundle.getLong(MediaItem.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
        bundle.getLong(MediaItem.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
        bundle.getLong(MediaItem.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
        bundle.getFloat(MediaItem.LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38F),
        bundle.getFloat(MediaItem.LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38F));
  }

  public TimedBundleableFactory(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {}
}
