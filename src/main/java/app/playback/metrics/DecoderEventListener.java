/*
 * Wraps one target object and serves two callbacks on it. releaseOutputBuffer treats the target as
 * a CueDecoder and puts subtitle output buffers back into its pool, while get treats it as a
 * ValueProvider and returns its value. Both constructors only set target, and invoke does nothing.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.exoplayer.text.CueDecoder;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

public final class DecoderEventListener
    implements ListenerSet.Event, DecoderOutputBuffer.Owner, io.sentry.ValueSource.Supplier {
  public final Object target;

  public DecoderEventListener(AnalyticsListener.EventTime eventTime, Object target, long value) {
    this.target = target;
  }

  @Override
  public void invoke(Object listener) {}

  /** Clears the buffer and hands it back to the decoder's pool. */
  @Override
  public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
    // The casts throw ClassCastException if target is not a CueDecoder or the buffer is not a
    // CueDecoder.OutputBuffer.
    CueDecoder decoder = (CueDecoder) this.target;
    SubtitleOutputBuffer outputBuffer = (CueDecoder.OutputBuffer) buffer;
    // The buffer is cleared before it is added, so a buffer taken from the pool again starts
    // empty.
    outputBuffer.clear();
    decoder.availableOutputBuffers.add(outputBuffer);
  }

  @Override
  public Object get() {
    return ((io.sentry.ValueProvider) target).getValue();
  }

  public DecoderEventListener(Object target) {
    this.target = target;
  }
}
