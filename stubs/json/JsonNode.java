package json;

import com.google.gson.JsonElement;

/** Stand-in for the JSON library's tree node, over Gson's JsonElement. */
public class JsonNode {
    public final JsonElement element;

    public JsonNode(JsonElement element) {
        this.element = element;
    }

    static JsonNode wrap(JsonElement element) {
        return element.isJsonObject() ? new tree.JsonObject(element.getAsJsonObject()) : new JsonNode(element);
    }

    /** The member under this key of an object node, or null. */
    public JsonNode get(String key) {
        JsonElement value = element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
        return value == null ? null : wrap(value);
    }

    public String asText() {
        return element.getAsString();
    }
}
