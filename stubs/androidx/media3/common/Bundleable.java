package androidx.media3.common;

import android.os.Bundle;

/** Stand-in for the media library's Bundleable: an object that a Creator restores from a Bundle. */
public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
