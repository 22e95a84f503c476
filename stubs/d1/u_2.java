package d1;

import android.content.Context;

import java.util.function.Supplier;

/** Stand-in for the media engine's player builder (a renderer, not rebuilt): context, renderers c, and r once built. */
public final class u_2 {
    public final Context context;
    public Supplier<l8.b_2> c;
    public boolean r;

    public u_2(Context context) {
        this.context = context;
    }
}
