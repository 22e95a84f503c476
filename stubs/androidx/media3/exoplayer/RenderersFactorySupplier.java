package androidx.media3.exoplayer;

import java.util.function.Supplier;

/** Stand-in for the media engine's renderers factory supplier (a renderer, not rebuilt): hands on the factory it was given. */
public final class RenderersFactorySupplier implements Supplier<DefaultRenderersFactory> {
    private final DefaultRenderersFactory renderers;

    public RenderersFactorySupplier(DefaultRenderersFactory renderers) {
        this.renderers = renderers;
    }

    @Override
    public DefaultRenderersFactory get() {
        return renderers;
    }
}
