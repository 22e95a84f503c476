package androidx.media3.common;

/** Stand-in for the media library's VideoSize (a video's size): passed through, no member is read. */
public final class VideoSize {}
