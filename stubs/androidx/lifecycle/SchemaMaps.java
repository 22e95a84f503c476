package androidx.lifecycle;

/** Stand-in for a renamed library helper class: the conversion its callers use. */
public final class SchemaMaps {
    /** Turns a schema model into the field map the tracker sends. */
    public static java.util.HashMap<String, Object> toHashMap(com.selvelio.analytics.models.schemas.Schema model) {
        return model.convertToHashMap();
    }
}
