/*
 * Holds the inputs for initTracker and, through configure, turns them into network config, tracker
 * settings and a collector. configure has to run after the setters and before the object reaches
 * initTracker, because those three fields have no setters and stay null until then.
 */
package app.analytics;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import config.Collector;
import config.NetworkConfig;
import config.TrackerSettings;
import language.Language;
import app.privacy.TimeMeasure;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public final class TrackerConfig {
    private Context context;
    private String endpoint;

    private String appId;

    private String defaultAppId;

    @Setter(AccessLevel.NONE) private NetworkConfig networkConfig;
    @Setter(AccessLevel.NONE) private TrackerSettings trackerSettings;
    @Setter(AccessLevel.NONE) private Collector collector;

    private Language language;

    private String flavour = "vanilla";


    public void configure() throws MalformedURLException {
        // Both network timeouts are Long.MAX_VALUE seconds.
        networkConfig = new NetworkConfig(new TimeMeasure(Long.MAX_VALUE, TimeUnit.SECONDS), new TimeMeasure(Long.MAX_VALUE, TimeUnit.SECONDS));
        // Each configure call also replaces the tracker's global log handler with a new
        // EventLogger.
        core.TrackerLog.handler = new EventLogger();
        // The settings use defaultAppId, not appId.
        trackerSettings = new TrackerSettings(defaultAppId);
        trackerSettings.encodeBase64 = false;
        trackerSettings.cookieEnabled = true;
        trackerSettings.sessionEnabled = false;
        // Every automatic context is switched off here; initTracker sends app, OS, display and
        // device info as contexts itself.
        trackerSettings.platformContext = false;
        trackerSettings.screenContext = false;
        trackerSettings.mobileContext = false;
        trackerSettings.geoContext = false;
        trackerSettings.appContext = false;
        trackerSettings.deviceContext = false;

        final URL url = new URL(endpoint);

        if (!url.getPath().isEmpty() && !url.getPath().equals("/")) {
            collector = new Collector((new URL(url.getProtocol(), url.getHost(), url.getPort(), "")).toString());
        } else {
            collector = new Collector(endpoint);
            collector.collectorPostPath = "dnt/sp";
        }
    }
}
