package androidx.media3.exoplayer.drm;

import java.util.UUID;

/** Stand-in for the media library's ExoMediaDrm: a DRM for one scheme, and who provides one. */
public interface ExoMediaDrm {
    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }
}
