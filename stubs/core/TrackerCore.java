package core;

import com.google.gson.Gson;

import java.util.HashMap;

import config.TrackerSettings;
import emitters.Emitter;
import payload.PayloadBuilder;
import session.SessionChecker;

/** Stand-in for the analytics tracker's core: builds each payload in the settings' form, logs it and hands it to the emitter. */
public final class TrackerCore {
    public Object screenViewObserver;
    public Object lifecycleObserver;
    public Object installObserver;
    public Object diagnosticObserver;
    public Object crashObserver;
    public SessionChecker sessionChecker;
    public final Emitter emitter;
    public final HashMap<String, Object> globalContexts = new HashMap<>();
    private final String namespace;
    private final String appId;
    private final TrackerSettings settings;

    TrackerCore(String namespace, String appId, TrackerSettings settings, Emitter emitter) {
        this.namespace = namespace;
        this.appId = appId;
        this.settings = settings;
        this.emitter = emitter;
    }

    public void track(PayloadBuilder builder) {
        String json = new Gson().toJson(builder.build(namespace, appId, settings.encodeBase64));
        TrackerLog.event("SnowplowTracker->Tracker", "Sending event: " + json);
        emitter.add(json);
    }
}
