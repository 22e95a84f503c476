package com.google.android.material.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Stand-in for Material's ripple helper: RippleDrawable refuses a null colour, so null becomes transparent. */
public final class RippleUtils {
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
