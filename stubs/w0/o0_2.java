package w0;

/** Stand-in for the media engine's track selection parameters (a renderer, not rebuilt): two flags a builder sets. */
public final class o0_2 {
    public final boolean c;
    public final boolean d;

    public o0_2(boolean c, boolean d) {
        this.c = c;
        this.d = d;
    }

    /** A builder that starts from these parameters. */
    public Builder a() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o0_2 && ((o0_2) o).c == c && ((o0_2) o).d == d;
    }

    @Override
    public int hashCode() {
        return (c ? 1 : 0) + (d ? 2 : 0);
    }

    public static final class Builder {
        private boolean c;
        private boolean d;

        Builder(o0_2 from) {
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

        public o0_2 a() {
            return new o0_2(c, d);
        }
    }
}
