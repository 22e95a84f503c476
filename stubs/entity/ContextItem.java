package entity;

import java.util.Map;

/** Stand-in for the analytics tracker's self-describing item: a schema and its data. */
public final class ContextItem {
    public final String schema;
    public final Map<String, Object> data;

    public ContextItem(Map<String, Object> data, String schema) {
        this.schema = schema;
        this.data = data;
    }
}
