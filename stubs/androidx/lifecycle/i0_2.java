package androidx.lifecycle;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Stand-in for a renamed Material colour helper: reads a colour attribute from the theme. */
public final class i0_2 {
    /** The colour the context's theme sets for attr, or defaultColor when it sets none. */
    public static int b(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The colour the view's theme sets for attr; a theme without it is refused. */
    public static int c(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getResources().getResourceName(attr)
                    + " is not set by the theme of " + view.getClass().getSimpleName());
        }
        return b(view.getContext(), attr, 0);
    }
}
