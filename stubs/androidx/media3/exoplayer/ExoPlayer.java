package androidx.media3.exoplayer;

import android.content.Context;

import java.util.function.Supplier;

/** Stand-in for the media engine's player interface (a renderer, not rebuilt): only its builder. */
public interface ExoPlayer {
    /** The player's builder: context, renderers, and whether it was built. */
    final class Builder {
        public final Context context;
        public Supplier<DefaultRenderersFactory> renderersFactorySupplier;
        /**
         * Media3's build(), which sets this flag, is absent.
         */
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
