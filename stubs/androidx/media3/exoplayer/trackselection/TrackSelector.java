package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackSelectionParameters;

/** Stand-in for the media engine's track selector (a renderer, not rebuilt): holds its parameters. */
public abstract class TrackSelector {
    private TrackSelectionParameters parameters = new TrackSelectionParameters(false, false);

    public TrackSelectionParameters getParameters() {
        return parameters;
    }

    public void setParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }
}
