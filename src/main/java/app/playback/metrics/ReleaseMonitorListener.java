package app.playback.metrics;

import mediacommon.FlagSet;
import mediadrm.DrmSessionManager;
import mediautil.ListenerSet;

import org.webrtc.EglThread;

/**
 * Only onRelease does anything; it defers to EglThread.a.
 */
public final class ReleaseMonitorListener
    implements ListenerSet.IterationFinishedEvent, DrmSessionManager.DrmSessionReference, EglThread.ReleaseMonitor {
  @Override
  public final void onIterationFinished(Object listener, FlagSet flags) {}

  @Override
  public final boolean onRelease(EglThread thread) {
    return EglThread.a(thread);
  }

  @Override
  public final void release() {}
}
