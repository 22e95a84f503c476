package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Stand-in for Material's MaterialColors: reads a colour attribute from the theme. */
public final class MaterialColors {
    /** The colour the context's theme sets for attr, or defaultColor when it sets none. */
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The colour the view's theme sets for attr; a theme without it is refused. */
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getResources().getResourceName(attr)
                    + " is not set by the theme of " + view.getClass().getSimpleName());
        }
        return getColor(view.getContext(), attr, 0);
    }
}
