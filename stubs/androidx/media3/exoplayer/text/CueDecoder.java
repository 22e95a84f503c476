package androidx.media3.exoplayer.text;

import java.util.ArrayDeque;

import androidx.media3.extractor.text.SubtitleOutputBuffer;

/** Stand-in for the media library's cue decoder: its pool of free output buffers. */
public class CueDecoder {
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public static final class OutputBuffer extends SubtitleOutputBuffer {}
}
