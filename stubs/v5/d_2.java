package v5;

import android.content.Context;

/** Stand-in for the renamed DNS-SD client that uses the system's daemon (here the in-process one). */
public final class d_2 extends j_2 {

    public d_2(Context context) {
    }
}
