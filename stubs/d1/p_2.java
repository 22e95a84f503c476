package d1;

import java.util.function.Supplier;

/** Stand-in for the media engine's renderers factory supplier (a renderer, not rebuilt): hands on the factory it was given. */
public final class p_2 implements Supplier<l8.b_2> {
    private final l8.b_2 renderers;

    public p_2(l8.b_2 renderers) {
        this.renderers = renderers;
    }

    @Override
    public l8.b_2 get() {
        return renderers;
    }
}
