package androidx.media3.decoder;

/** Stand-in for the media library's decoder output buffer, and its owner that takes it back. */
public abstract class DecoderOutputBuffer {
    public interface Owner {
        void releaseOutputBuffer(DecoderOutputBuffer buffer);
    }
}
