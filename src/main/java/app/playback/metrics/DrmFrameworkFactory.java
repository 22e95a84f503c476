/*
 * Groups three helpers behind an ExoMediaDrm.Provider. acquireExoMediaDrm builds a
 * FrameworkMediaDrm for the scheme UUID and falls back to a DummyExoMediaDrm. writeEntry copies
 * one map value into a Sentry ObjectWriter under a chosen name. tokenName maps token codes to
 * names. Neither constructor stores anything and invoke does nothing.
 */
package app.playback.metrics;

import android.media.UnsupportedSchemeException;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class DrmFrameworkFactory implements ListenerSet.Event, ExoMediaDrm.Provider {
  public DrmFrameworkFactory() {}

  public static void writeEntry(
      Map map, String key, io.sentry.ObjectWriter writer, String name, io.sentry.ILogger logger) throws IOException {
    // A missing key gives null, which is still written as the value of the named entry, so the
    // name is written in every case.
    Object value = map.get(key);
    writer.name(name);
    writer.value(logger, value);
  }

  public static String tokenName(int type) {
    if (type == 1) {
      return "LITERAL";
    }
    if (type == 2) {
      return "START";
    }
    if (type == 3) {
      return "CURLY_LEFT";
    }
    if (type == 4) {
      return "CURLY_RIGHT";
    }
    if (type == 5) {
      return "DEFAULT";
    }
    // Codes outside 1 to 5 give the four-letter text null rather than a null reference.
    return "null";
  }

  @Override
  public void invoke(Object listener) {}

  /** Falls back to a placeholder drm when the framework one cannot be created. */
  @Override
  public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
    try {
      // The scheme error and any other construction failure are both wrapped in
      // UnsupportedDrmException, so the outer catch handles them the same way.
      try {
        return new FrameworkMediaDrm(uuid);
      } catch (UnsupportedSchemeException e) {
        throw new UnsupportedDrmException(e);
      } catch (Exception e) {
        throw new UnsupportedDrmException(e);
      }
    } catch (UnsupportedDrmException exception) {
      Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
      // The caller gets a placeholder drm object instead of an exception; the failure is visible
      // only in the log line above.
      return new DummyExoMediaDrm();
    }
  }

  public DrmFrameworkFactory(AnalyticsListener.EventTime eventTime, String name) {}
}
