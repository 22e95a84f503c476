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
 * event goes as "ue_px" and the contexts as "cx", each base64-encoded JSON; an item with no event
 * has type "ctx", one with no contexts has no "cx".
 */
public final class PayloadBuilder {
    public final ArrayList<ContextItem> contexts = new ArrayList<>();
    private final ContextItem event;

    public PayloadBuilder(String schema, Map<String, Object> data) {
        event = schema == null ? null : new ContextItem(data, schema);
    }

    public LinkedHashMap<String, String> build(String namespace, String appId) {
        LinkedHashMap<String, String> payload = new LinkedHashMap<>();
        payload.put("e", event == null ? "ctx" : "ue");
        payload.put("tna", namespace);
        payload.put("aid", appId);
        payload.put("dtm", String.valueOf(System.currentTimeMillis()));
        if (event != null) {
            payload.put("ue_px", encode(event));
        }
        if (!contexts.isEmpty()) {
            payload.put("cx", encode(contexts));
        }
        return payload;
    }

    private static String encode(Object value) {
        return Base64.getEncoder().encodeToString(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
