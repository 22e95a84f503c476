/*
 * Writes the tracker's outgoing event payloads to the debug log, with their encoded context and
 * event fields expanded. onEvent reacts to a single status value and takes the first
 * brace-delimited span from the message. It base64-decodes the span's "cx" and "ue_px" values,
 * puts each decoded JSON back into the object, and logs the result. The other handler callbacks do
 * nothing.
 */
package app.analytics;

import json.JsonNode;
import json.JsonParser;

import tree.JsonObject;

import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import logging.TrackerLogHandler;

public final class EventLogger implements TrackerLogHandler {
    public static final Logger logger = LoggerFactory.getLogger(EventLogger.class);

    @Override
    public void onEvent(final String status, final String message) {
        // Any other status is ignored, including the same text in different case.
        if (status.equals("SnowplowTracker->Tracker")) {
            // The lazy pattern runs from the first "{" to the nearest "}". With no match, json
            // stays null, the parse below throws, and the outer catch drops the event.
            final Pattern pattern = Pattern.compile("\\{.*?\\}");
            final Matcher matcher = pattern.matcher(message);
            String json = null;
            if (matcher.find()) {
                json = matcher.group();
            }
            try {
                // the "cx" and "ue_px" fields are base64 encoded JSON; replace them with the decoded content
                final JsonNode cxNode = new JsonParser().parse(json).get("cx");
                final String base64Cx = cxNode != null ? cxNode.asText() : null;
                // Both fields are decoded before any replacement, so if either is missing, decode
                // receives null and throws, and nothing is logged.
                final byte[] cx = Base64.getDecoder().decode(base64Cx);
                // The decoded bytes become a String using the platform default charset.
                final String decodedCx = new String(cx);
                final JsonNode ueNode = new JsonParser().parse(json).get("ue_px");
                final String base64Ue = ueNode != null ? ueNode.asText() : null;
                final byte[] ue = Base64.getDecoder().decode(base64Ue);
                final String decodedUe = new String(ue);
                final JsonParser parser = new JsonParser();
                final JsonNode root = parser.parse(json);
                if (root instanceof JsonObject) {
                    final JsonObject o = (JsonObject) root;
                    JsonNode parsedCx;
                    // Strict parsing is tried first, and lenient parsing is the fallback for
                    // decoded text the strict parser rejects.
                    try {
                        parsedCx = parser.parse(decodedCx);
                    } catch (final Exception e) {
                        parsedCx = parser.parseLenient(decodedCx);
                    }
                    o.put("cx", parsedCx);
                    json = parser.serialize(o);
                }
                final JsonParser ueParser = new JsonParser();
                // The root is re-parsed from the string that already holds the expanded cx, so the
                // ue_px replacement keeps that change.
                final JsonNode updatedRoot = ueParser.parse(json);
                if (updatedRoot instanceof JsonObject) {
                    final JsonObject o = (JsonObject) updatedRoot;
                    JsonNode parsedUe;
                    try {
                        parsedUe = ueParser.parse(decodedUe);
                    } catch (final Exception e) {
                        parsedUe = ueParser.parseLenient(decodedUe);
                    }
                    o.put("ue_px", parsedUe);
                    json = ueParser.serialize(o);
                }
                logger.debug(String.format("Event sent: %s", json));
            } catch (final Exception e) {
                // events that cannot be decoded are not logged
            }
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onLog(final String status, final String message) {

    }
}
