package androidx.lifecycle;

/** Stand-in for a renamed library helper class: argument checks and conversions its callers use. */
public final class h0_2 {
    /** Checks that a buffer size or prefetch is positive, as the reactive operators require. */
    public static int d(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /** Turns a schema model into the field map the tracker sends. */
    public static java.util.HashMap<String, Object> a(com.selvelio.analytics.models.schemas.Schema model) {
        return model.convertToHashMap();
    }
}
