package mediatext;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media library's SubtitleOutputBuffer: a decoder output buffer holding cues. */
public class SubtitleOutputBuffer extends androidx.media3.decoder.a_2 {
    public final List<Object> cues = new ArrayList<>();

    public void clear() {
        cues.clear();
    }
}
