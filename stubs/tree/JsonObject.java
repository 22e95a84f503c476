package tree;

import json.JsonNode;

/** Stand-in for the JSON library's object node, over Gson's JsonObject. */
public final class JsonObject extends JsonNode {
    public JsonObject(com.google.gson.JsonObject element) {
        super(element);
    }

    public void put(String key, JsonNode value) {
        element.getAsJsonObject().add(key, value.element);
    }
}
