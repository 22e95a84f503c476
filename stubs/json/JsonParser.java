package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

/** Stand-in for the JSON library's parser and writer, handing the work on to Gson. */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    /** Strict parse: malformed JSON throws. */
    public JsonNode parse(String json) throws IOException {
        return JsonNode.wrap(GSON.getAdapter(JsonElement.class).fromJson(json));
    }

    public JsonNode parseLenient(String json) {
        return JsonNode.wrap(com.google.gson.JsonParser.parseString(json));
    }

    public String serialize(JsonNode node) {
        return GSON.toJson(node.element);
    }
}
