/*
 * Checks what the analytics wrapper sends to a collector: the contexts sent on initialization,
 * context and event payloads, cached contexts attached to later events, reinitialization,
 * malformed endpoints, the schema models and the logging of sent events. A local HTTP server
 * stands in for the collector and queues each request's path and body. Tests read these back with
 * next, so every request must be drained in the order it was sent. The tracker registry is static
 * and is reset before each test, so trackers do not leak between tests.
 */
package com.norletor.smartmirrorapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvelio.analytics.models.schemas.contexts.broadcast.stream.v1_0_0.BcastStream;
import com.selvelio.analytics.models.schemas.contexts.montage.meeting.v1_1_0.MontageMeeting;
import com.selvelio.analytics.models.schemas.events.common.savedoc.v1_0_0.SaveDocEvent;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.analytics.EventLogger;
import config.TrackerSettings;
import registry.TrackerRegistry;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * The prefix of every schema URI; the schema paths in the tests are appended to it.
     */
    private static final String IGLU = "iglu:com.selvelio.";
    /**
     * The server's thread fills this queue and the test thread polls it, hence a blocking queue.
     */
    private final LinkedBlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    private HttpServer collector;
    private Analytics analytics;

    @Before
    public void startCollector() throws Exception {
        // Port 0 lets the system pick a free port, and endpoint reads the chosen port back.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            received.add(new String[] {exchange.getRequestURI().getPath(), new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        TrackerRegistry.trackers.clear();
        TrackerRegistry.defaultTracker = null;
        analytics = new Analytics(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCollector() {
        collector.stop(0);
    }

    private String endpoint() {
        return "http://127.0.0.1:" + collector.getAddress().getPort();
    }

    private void initialize() throws Exception {
        analytics.initialize(endpoint(), "vanilla", "receiver", "android", "mirror", "default-app", "en");
        // Initialization sends five context events. Draining them here leaves the queue holding
        // only what the test sends next.
        for (int i = 0; i < 5; i++) next("/dnt/sp");
    }

    private JsonObject next(String path) throws Exception {
        // Waits up to 10 seconds; on a timeout poll returns null and the next line fails.
        String[] request = received.poll(10, TimeUnit.SECONDS);
        assertEquals(path, request[0]);
        return JsonParser.parseString(request[1]).getAsJsonObject();
    }

    private static JsonElement parsed(JsonObject payload, String key) {
        // Some payload fields hold JSON encoded as a string, so the value is parsed a second time.
        return JsonParser.parseString(payload.get(key).getAsString());
    }

    private JsonObject nextContext() throws Exception {
        JsonObject payload = next("/dnt/sp");
        assertEquals("ctx", payload.get("e").getAsString());
        // A context event has type "ctx" and carries its single context as the first item of the
        // "co" array.
        return parsed(payload, "co").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String field(JsonObject item, String key) {
        // Returns a data value as a string, so booleans read as "true" or "false".
        return item.getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void initializeSendsAppOsDisplayDeviceThenMontageAppInfo() throws Exception {
        analytics.initialize(endpoint(), "vanilla", "receiver", "android", "mirror", "default-app", "en");
        // The five contexts must arrive in exactly this order.
        String[] schemas = {"common/ctx-app-info/jsonschema/1-1-0", "common/ctx-os-info/jsonschema/1-0-0",
                "common/ctx-display-info/jsonschema/1-0-0", "common/ctx-device-info/jsonschema/1-0-0",
                "montage/ctx-app-info/jsonschema/1-0-0"};
        List<JsonObject> items = new ArrayList<>();
        for (String schema : schemas) {
            JsonObject item = nextContext();
            assertEquals(IGLU + schema, item.get("schema").getAsString());
            items.add(item);
        }
        assertEquals("en", field(items.get(0), "lang"));
        assertEquals("vanilla", field(items.get(0), "flavour"));
        assertEquals("android", field(items.get(1), "name"));
        // The display context gives the window size as two digit runs joined by x.
        assertTrue(field(items.get(2), "window_size").matches("\\d+x\\d+"));
        assertEquals("receiver", field(items.get(4), "type"));
        assertEquals("android", field(items.get(4), "platform"));
    }

    @Test
    public void reinitializingANamespaceReconfiguresItsTrackerAndAnEndpointPathPostsToTheRoot() throws Exception {
        initialize();
        // The path on the endpoint is dropped, and the next request goes to "/" rather than
        // "/custom/collect".
        analytics.initialize(endpoint() + "/custom/collect", "vanilla", "receiver", "android", "", "mirror", "en");
        // "tna" carries the tracker namespace.
        assertEquals("mirror", next("/").get("tna").getAsString());
        // The registry still holds one tracker, so reinitializing reconfigured the existing
        // tracker instead of adding another.
        assertEquals(1, TrackerRegistry.trackers.size());
    }

    @Test
    public void malformedEndpointIsSwallowed() {
        analytics.initialize("not a url", "vanilla", "receiver", "android", "mirror", "default-app", "en");
        // The error from the bad URL does not propagate, and no montage app info is built.
        assertNull(analytics.montageAppInfo);
    }

    @Test
    public void appInfoContextIsRemovedFromGlobalContextsAndSentOnce() throws Exception {
        initialize();
        HashMap<String, Object> globalContexts = TrackerRegistry.defaultTracker.getCore().globalContexts;
        // Puts the app-info context into the global contexts under its schema key, as if it were
        // already attached.
        globalContexts.put(IGLU + "common/ctx-app-info/jsonschema/1-1-0", "tracked");
        analytics.setAppInfoCtx("pro", "2.1", "es", false);
        // setAppInfoCtx removes that global entry and then sends the new context once as its own
        // context event.
        assertTrue(globalContexts.isEmpty());
        JsonObject item = nextContext();
        assertEquals("es", field(item, "lang"));
        assertEquals("0", field(item, "revision"));
    }

    @Test
    public void settingsContextMapsDiscoverDisplay() throws Exception {
        initialize();
        // Mode 0 sets only net_discover_display, mode 1 sets only the teachers flag, and mode 2
        // sets neither.
        boolean[][] expected = {{true, false}, {false, true}, {false, false}};
        for (int mode = 0; mode < 3; mode++) {
            analytics.setSettingsCtx(true, false, false, false, false, false, false, false, mode, false, false, false, false, false, true, true);
            JsonObject item = nextContext();
            assertEquals(IGLU + "montage/ctx-settings/jsonschema/1-0-0", item.get("schema").getAsString());
            assertEquals(expected[mode][0], item.getAsJsonObject("data").get("net_discover_display").getAsBoolean());
            assertEquals(expected[mode][1], item.getAsJsonObject("data").get("net_discover_display_for_teachers").getAsBoolean());
            assertEquals("true", field(item, "session_unlimited_conns"));
            assertEquals("true", field(item, "sec_lock_settings"));
        }
    }

    @Test
    public void eventsCarryCachedContextsInOrderUntilUntracked() throws Exception {
        initialize();
        analytics.trackBCastToPartipantsStream("b1", "screen");
        analytics.trackStream("s1", "hd", "webrtc", true, false, true, true);
        analytics.trackMeeting("m1", "video", false, true, true, true);
        analytics.trackUser("u1");
        analytics.trackActionEvent("open");
        // Every tracked context is cached and attached to the next event.
        JsonObject payload = next("/dnt/sp");
        JsonObject event = parsed(payload, "ue_pr").getAsJsonObject();
        assertEquals(IGLU + "common/action/jsonschema/1-0-0", event.get("schema").getAsString());
        assertEquals("open", field(event, "id"));
        JsonArray contexts = parsed(payload, "co").getAsJsonArray();
        // Contexts come most recent first, the reverse of the order in which they were tracked.
        String[] order = {"montage/ctx-user/jsonschema/1-0-0", "montage/ctx-meeting/jsonschema/1-1-0",
                "montage/ctx-stream/jsonschema/1-0-0", "broadcast/ctx-stream/jsonschema/1-0-0"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(IGLU + order[i], contexts.get(i).getAsJsonObject().get("schema").getAsString());
        }
        assertEquals("u1", field(contexts.get(0).getAsJsonObject(), "id"));
        assertEquals("true", field(contexts.get(2).getAsJsonObject(), "mute_on_sharing"));

        // Once every context is untracked, the next event carries no "co" field at all.
        analytics.untrackUser();
        analytics.untrackMeeting();
        analytics.untrackStream();
        analytics.untrackBCastToPartipantsStream();
        analytics.trackDurationEvent("call", 42);
        payload = next("/dnt/sp");
        assertFalse(payload.has("co"));
        event = parsed(payload, "ue_pr").getAsJsonObject();
        assertEquals(IGLU + "common/duration/jsonschema/1-0-0", event.get("schema").getAsString());
        assertEquals("42", field(event, "duration"));
        // The event arrives with start "0".
        assertEquals("0", field(event, "start"));
    }

    @Test
    public void schemaModelsGiveSchemaAndAnnotatedKeys() {
        MontageMeeting meeting = new MontageMeeting();
        meeting.setFloatingId(true);
        meeting.setReceiverFlavour("tv");
        HashMap<String, Object> map = meeting.convertToHashMap();
        assertEquals(true, map.get("floating_id"));
        assertEquals("tv", map.get("receiver_flavour"));
        // convertToHashMap lists every annotated field, seven for a meeting, including the ones
        // left unset.
        assertEquals(7, map.size());
        assertEquals(IGLU + "broadcast/ctx-stream/jsonschema/1-0-0", new BcastStream().getSchema());
        SaveDocEvent save = new SaveDocEvent("save", true);
        assertEquals(IGLU + "common/save-doc/jsonschema/1-0-0", save.getSchema());
        assertEquals("{using_default_name=true, id=save}", save.convertToHashMap().toString());
    }

    @Test
    public void eventLoggerLogsSentEventsWithFieldsExpanded() throws Exception {
        initialize();
        analytics.trackUser("u1");
        // The app's settings send plain JSON: with neither encoded field, the event is not logged.
        analytics.trackActionEvent("plain");
        ((TrackerSettings) TrackerRegistry.defaultTracker.trackerSettingsUpdate.source).encodeBase64 = true;
        // With base64 encoding switched on through the default tracker's settings source, this
        // event gets logged.
        analytics.trackActionEvent("open");
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag(EventLogger.class.getName());
        // Only the second action is logged, not the plain one.
        assertEquals(1, logged.size());
        // The logged message is "Event sent: " followed by JSON in which the cx and ue_px fields
        // are expanded into objects.
        JsonObject sent = JsonParser.parseString(logged.get(0).msg.substring("Event sent: ".length())).getAsJsonObject();
        assertEquals("u1", field(sent.getAsJsonArray("cx").get(0).getAsJsonObject(), "id"));
        assertEquals("open", field(sent.getAsJsonObject("ue_px"), "id"));
    }
}
