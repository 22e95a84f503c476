package androidx.media3.exoplayer.drm;

/** Stand-in for the media library's DummyExoMediaDrm: the placeholder DRM that supports nothing. */
public final class DummyExoMediaDrm implements ExoMediaDrm {}
