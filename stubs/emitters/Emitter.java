package emitters;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import config.Collector;
import config.NetworkConfig;
import core.TrackerLog;

/** Stand-in for the analytics tracker's emitter: POSTs each payload's JSON to the collector on its executor. */
public final class Emitter {
    public final String tag = "Emitter";
    public final AtomicBoolean isRunning = new AtomicBoolean(true);
    private final String url;
    private final NetworkConfig network;

    public Emitter(Collector collector, NetworkConfig network) {
        this.url = collector.postUrl();
        this.network = network;
    }

    /** Queues the payload; a stopped emitter drops it. */
    public void add(String json) {
        if (isRunning.get()) {
            EmitterExecutor.get().execute(() -> post(json));
        }
    }

    private void post(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(NetworkConfig.millis(network.connectTimeout));
            connection.setReadTimeout(NetworkConfig.millis(network.readTimeout));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            TrackerLog.debug(tag, "Sent to %s: %d", url, connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            // A failed POST is only logged and the payload is lost, whereas the tracker's own
            // emitter keeps events in its event store and retries them later.
            TrackerLog.debug(tag, "Sending to %s failed: %s", url, e);
        }
    }
}
