package androidx.media3.exoplayer.drm;

/** Stand-in for the media library's UnsupportedDrmException: a DRM that could not be made. */
public final class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException(Exception cause) {
        super(cause);
    }
}
