package e7;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the renamed ORM's configuration: the app context and a, its database holders. */
public final class d_2 {

    public final Set<Class<?>> a;
    final Context context;

    public d_2(a_2 builder) {
        a = builder.holders;
        context = builder.context;
    }

    /** Builds the configuration for the app of the given context. */
    public static final class a_2 {

        final Context context;
        final Set<Class<?>> holders = new LinkedHashSet<>();

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
