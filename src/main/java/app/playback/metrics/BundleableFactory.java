/*
 * Rebuilds a ColorInfo from a Bundle as a Bundleable.Creator. As a ListenerSet.Event it holds no
 * state: neither constructor stores anything and invoke does nothing.
 */
package app.playback.metrics;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.util.ListenerSet;

/**
 * Restores {@link ColorInfo} instances from a {@link Bundle}.
 */
public final class BundleableFactory implements ListenerSet.Event, Bundleable.Creator {
  public BundleableFactory() {}

  @Override
  public void invoke(Object listener) {}

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // Each missing int key reads as -1 and a missing HDR static info entry as null. The six values
    // go to the constructor in this order: space, range, transfer, HDR info, luma depth, chroma
    // depth.
    return new ColorInfo(
        bundle.getInt(ColorInfo.KEY_COLOR_SPACE, -1),
        bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1),
        bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1),
        bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO),
        bundle.getInt(ColorInfo.KEY_LUMA_BITDEPTH, -1),
        bundle.getInt(ColorInfo.KEY_CHROMA_BITDEPTH, -1));
  }

  public BundleableFactory(AnalyticsListener.EventTime eventTime, int value) {}
}
