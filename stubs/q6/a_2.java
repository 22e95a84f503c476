package q6;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Stand-in for Material's ripple helper: RippleDrawable refuses a null colour, so null becomes transparent. */
public final class a_2 {
    public static ColorStateList a(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
