package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX's ViewCompat: relative padding of a view, handed to Android's View. */
public final class ViewCompat {
    public static final class Api17Impl {
        public static int getPaddingStart(View view) {
            return view.getPaddingStart();
        }

        public static int getPaddingEnd(View view) {
            return view.getPaddingEnd();
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
