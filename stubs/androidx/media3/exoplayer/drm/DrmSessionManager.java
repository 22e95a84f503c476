package androidx.media3.exoplayer.drm;

/** Stand-in for the media library's DrmSessionManager: only the reference its users release. */
public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();
    }
}
