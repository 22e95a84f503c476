package payload;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import entity.ContextItem;

/**
 * Stand-in for the analytics tracker's payload: an event (schema and data) and its contexts. The
 * event goes as "ue_pr" and the contexts as "co", each JSON text, or, when base64 is asked for, as
 * "ue_px" and "cx", each base64-encoded JSON; an item with no event has type "ctx", one with no
 * contexts has no context field.
 */
public final class PayloadBuilder {
    public final ArrayList<ContextItem> contexts = new ArrayList<>();
    private final ContextItem event;

    public PayloadBuilder(String schema, Map<String, Object> data) {
        event = schema == null ? null : new ContextItem(data, schema);
    }

    public LinkedHashMap<String, String> build(String namespace, String appId, boolean base64) {
        LinkedHashMap<String, String> payload = new LinkedHashMap<>();
        payload.put("e", event == null ? "ctx" : "ue");
        payload.put("tna", namespace);
        payload.put("aid", appId);
        payload.put("dtm", String.valueOf(System.currentTimeMillis()));
        if (event != null) {
            // The tracker's protocol wraps this event, and the context list below, in an outer
            // schema-and-data object, while here each is encoded bare.
            payload.put(base64 ? "ue_px" : "ue_pr", encode(event, base64));
        }
        if (!contexts.isEmpty()) {
            payload.put(base64 ? "cx" : "co", encode(contexts, base64));
        }
        return payload;
    }

    private static String encode(Object value, boolean base64) {
        String json = new Gson().toJson(value);
        return base64 ? Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) : json;
    }
}
