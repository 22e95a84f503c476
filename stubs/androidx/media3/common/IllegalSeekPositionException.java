package androidx.media3.common;

/** Stand-in for the media engine's illegal seek position error (a renderer, not rebuilt). */
public final class IllegalSeekPositionException extends IllegalStateException {
}
