/*
 * A stateless object for three interfaces. The ID3 frame predicate rejects every frame by
 * returning false, invoke does nothing, and neither constructor keeps its arguments.
 */
package app.playback.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputEventListener
    implements ListenerSet.Event, Id3Decoder.FramePredicate, TextInputLayout.f_2 {
  public TextInputEventListener() {}

  @Override
  public void invoke(Object listener) {}

  @Override
  public boolean evaluate(int version, int first, int second, int third, int fourth) {
    return false;
  }

  public TextInputEventListener(AnalyticsListener.EventTime eventTime, int count, long first, long second) {}
}
