package androidx.media3.extractor.text;

import androidx.media3.decoder.DecoderOutputBuffer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media library's SubtitleOutputBuffer: a decoder output buffer holding cues. */
public class SubtitleOutputBuffer extends DecoderOutputBuffer {
    public final List<Object> cues = new ArrayList<>();

    public void clear() {
        cues.clear();
    }
}
