package core;

import com.google.gson.Gson;

import java.util.HashMap;

import emitters.Emitter;
import payload.PayloadBuilder;
import session.SessionChecker;

/** Stand-in for the analytics tracker's core: builds each payload, logs it and hands it to the emitter. */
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

    TrackerCore(String namespace, String appId, Emitter emitter) {
        this.namespace = namespace;
        this.appId = appId;
        this.emitter = emitter;
    }

    public void track(PayloadBuilder builder) {
        String json = new Gson().toJson(builder.build(namespace, appId));
        Log2.event("SnowplowTracker->Tracker", "Sending event: " + json);
        emitter.add(json);
    }
}
