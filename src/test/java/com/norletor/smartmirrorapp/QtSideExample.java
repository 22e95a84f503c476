package com.norletor.smartmirrorapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Qt side's part, making the calls the C++ half makes through JNI and printing
 * what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class QtSideExample {

    // ---- A: app shell ----

    // ---- B: analytics ----

    @Test
    public void analytics() throws Exception {
        java.util.concurrent.LinkedBlockingQueue<String[]> received = new java.util.concurrent.LinkedBlockingQueue<>();
        com.sun.net.httpserver.HttpServer collector = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            received.add(new String[] {exchange.getRequestURI().getPath(), new String(exchange.getRequestBody().readAllBytes())});
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        Analytics analytics = new Analytics(org.robolectric.RuntimeEnvironment.getApplication());
        analytics.initialize("http://127.0.0.1:" + collector.getAddress().getPort(), "vanilla", "receiver", "android", "mirror", "mirror", "en");
        analytics.setAppInfoCtx("vanilla", "1.0", "en", true);
        analytics.setSettingsCtx(true, false, false, false, true, false, false, false, 1, false, false, false, true, false, false, true);
        analytics.trackUser("user-1");
        analytics.trackMeeting("meeting-1", "video", false, true, false, false);
        analytics.trackActionEvent("share-screen");
        analytics.untrackMeeting();
        analytics.trackCounterEvent("participants", 3);
        for (int i = 0; i < 9; i++) {
            String[] request = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            com.google.gson.JsonObject payload = com.google.gson.JsonParser.parseString(request[1]).getAsJsonObject();
            for (String encoded : new String[] {"cx", "ue_px"}) {
                if (payload.has(encoded)) {
                    payload.add(encoded, com.google.gson.JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(payload.get(encoded).getAsString()))));
                }
            }
            System.out.println("collector received at " + request[0] + ": " + payload);
        }
        collector.stop(0);
    }

    // ---- C: media player ----

    // ---- D: service discovery ----

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
