package androidx.media3.decoder;

/** Stand-in for the media library's decoder output buffer, and its owner that takes it back. */
public abstract class a_2 {
    public interface a_3 {
        void b(a_2 buffer);
    }
}
