/*
 * One stateless object serves three interfaces. The iteration-finished invoke and the session
 * release do nothing. Because the object has no fields, one instance gives the same results
 * wherever it is used.
 */
package app.playback.metrics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import org.webrtc.EglThread;

/**
 * Only onRelease does anything; it defers to EglThread.defaultOnRelease.
 */
public final class ReleaseMonitorListener
    implements ListenerSet.IterationFinishedEvent, DrmSessionManager.DrmSessionReference, EglThread.ReleaseMonitor {
  @Override
  public final void invoke(Object listener, FlagSet flags) {}

  @Override
  public final boolean onRelease(EglThread thread) {
    return EglThread.defaultOnRelease(thread);
  }

  @Override
  public final void release() {}
}
