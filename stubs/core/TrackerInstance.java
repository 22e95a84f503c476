package core;

import android.content.Context;

import java.util.List;

import config.Collector;
import config.Configuration;
import config.NetworkConfig;
import config.TrackerSettings;
import emitters.Emitter;

/** Stand-in for the analytics tracker's service: one tracker's configuration, emitter and core. */
public final class TrackerInstance {
    public final String namespace;
    public String appId;
    public final ConfigurationUpdate trackerSettingsUpdate = new ConfigurationUpdate();
    public final ConfigurationUpdate sessionUpdate = new ConfigurationUpdate();
    public final ConfigurationUpdate emitterUpdate = new ConfigurationUpdate();
    public final ConfigurationUpdate subjectUpdate = new ConfigurationUpdate();
    public Emitter emitter;
    public Object subject;
    public TrackerCore core;
    public TrackerController controller;
    private Collector collector;
    private NetworkConfig networkConfig;

    public TrackerInstance(Context context, String namespace, Collector collector, List<Configuration> configurations) {
        this.namespace = namespace;
        this.collector = collector;
        processConfigurations(configurations);
    }

    public void processConfigurations(List<Configuration> configurations) {
        for (Configuration configuration : configurations) {
            if (configuration instanceof TrackerSettings) {
                trackerSettingsUpdate.source = configuration;
                appId = ((TrackerSettings) configuration).appId;
            } else if (configuration instanceof NetworkConfig) {
                networkConfig = (NetworkConfig) configuration;
            } else if (configuration instanceof Collector) {
                collector = (Collector) configuration;
            }
        }
    }

    /** Builds the emitter and core from the current configuration when they are missing. */
    public TrackerCore getCore() {
        if (core == null) {
            if (emitter == null) {
                emitter = new Emitter(collector, networkConfig);
            }
            core = new TrackerCore(namespace, appId, (TrackerSettings) trackerSettingsUpdate.source, emitter);
        }
        return core;
    }
}
