package io.sentry;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for Sentry's object writer: names and values go out as JSON through gson's JsonWriter. */
public class ObjectWriter {
    public final JsonWriter json;

    public ObjectWriter(Writer out) {
        json = new JsonWriter(out);
    }

    /** Writes the next member's name. */
    public ObjectWriter name(String name) throws IOException {
        json.name(name);
        return this;
    }

    /** Writes a value: null, a number, a boolean, or anything else as its string. */
    public ObjectWriter value(ILogger logger, Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else {
            // Maps and collections become their toString text; Sentry writes them as JSON objects
            // and arrays.
            json.value(value.toString());
        }
        return this;
    }
}
