package androidx.media3.common;

/** Stand-in for the media engine's track selection parameters (a renderer, not rebuilt): two flags a builder sets. */
public final class TrackSelectionParameters {
    public final boolean c;
    public final boolean d;

    public TrackSelectionParameters(boolean c, boolean d) {
        this.c = c;
        this.d = d;
    }

    /** A builder that starts from these parameters. */
    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionParameters && ((TrackSelectionParameters) o).c == c
                && ((TrackSelectionParameters) o).d == d;
    }

    @Override
    public int hashCode() {
        return (c ? 1 : 0) + (d ? 2 : 0);
    }

    public static final class Builder {
        private boolean c;
        private boolean d;

        Builder(TrackSelectionParameters from) {
            c = from.c;
            d = from.d;
        }

        public Builder c() {
            c = true;
            return this;
        }

        public Builder d() {
            d = true;
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(c, d);
        }
    }
}
