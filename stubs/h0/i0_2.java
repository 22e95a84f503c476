package h0;

import android.view.View;

import java.lang.reflect.Field;

/** Stand-in for a renamed view-compat helper: relative padding of a view, handed to Android's View. */
public final class i0_2 {
    /** A reflected view field the library caches; this stand-in needs none, so it stays null. */
    public static Field a;

    public static final class e_2 {
        public static int f(View view) {
            return view.getPaddingStart();
        }

        public static int e(View view) {
            return view.getPaddingEnd();
        }

        public static void k(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
