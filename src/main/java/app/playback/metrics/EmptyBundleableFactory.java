/*
 * Rebuilds a HeartRating from a Bundle. The event constructors store nothing and invoke does
 * nothing.
 */
package app.playback.metrics;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.HeartRating;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;

/**
 * Restores {@link HeartRating} instances from a {@link Bundle}.
 */
public final class EmptyBundleableFactory implements ListenerSet.Event, Bundleable.Creator {
  public EmptyBundleableFactory() {}

  @Override
  public void invoke(Object listener) {}

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // A missing rating type reads as -1 and fails this check, which throws
    // IllegalArgumentException. Only bundles tagged with type 0 are accepted.
    Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
    // An unrated bundle yields the no-argument HeartRating. A rated one reads the heart flag,
    // which defaults to false when absent.
    return bundle.getBoolean(HeartRating.FIELD_RATED, false)
        ? new HeartRating(bundle.getBoolean(HeartRating.FIELD_IS_HEART, false))
        : new HeartRating();
  }

  public EmptyBundleableFactory(AnalyticsListener.EventTime eventTime, Exception error) {}
}
