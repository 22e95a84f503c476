package androidx.media3.exoplayer.trackselection;

/** Stand-in for the media engine's default track selector (a renderer, not rebuilt). */
public final class DefaultTrackSelector extends TrackSelector {
}
