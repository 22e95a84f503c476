package androidx.media3.extractor.metadata.id3;

/** Stand-in for the media library's Id3Decoder: only its test of which frames to decode. */
public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
