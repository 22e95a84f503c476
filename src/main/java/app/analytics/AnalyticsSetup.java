/*
 * Sets up a tracker and reports device facts through it. initTracker picks a namespace and either
 * reconfigures the tracker already registered under it or creates and registers a new one. It then
 * makes sure that tracker has a controller, builds app, OS, display and device contexts from
 * Android APIs, and sends each one through track. removeContext drops a schema from the core's
 * global contexts and then sends the context, and trackEvent wraps an event plus custom contexts
 * into a payload for the registry. Every method is static and reaches the tracker only through
 * shared TrackerRegistry state, which initTracker fills.
 */
package app.analytics;

import static android.content.res.Configuration.UI_MODE_NIGHT_MASK;
import static android.content.res.Configuration.UI_MODE_NIGHT_NO;
import static android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.lifecycle.SchemaMaps;

import com.selvelio.analytics.models.schemas.contexts.common.appinfo.v1_1_0.AppInfo;
import com.selvelio.analytics.models.schemas.contexts.common.deviceinfo.v1_0_0.DeviceInfo;
import com.selvelio.analytics.models.schemas.contexts.common.displayinfo.v1_0_0.DisplayInfo;
import com.selvelio.analytics.models.schemas.contexts.common.osinfo.v1_0_0.OSInfo;
import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;
import com.selvelio.analytics.models.schemas.events.support.Event;

import core.TrackerController;
import core.TrackerCore;
import core.TrackerInstance;
import core.TrackerLog;

import config.Collector;
import config.Configuration;
import config.TrackerSettings;
import dispatch.Dispatcher;
import emitters.Emitter;
import emitters.EmitterExecutor;
import entity.ContextItem;
import handle.TrackerHandle;
import language.Language;
import payload.PayloadBuilder;
import registry.TrackerRegistry;
import session.SessionChecker;
import util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

/**
 * The single enum constant holds no state; all behaviour lives in the static methods.
 */
public enum AnalyticsSetup {
    INSTANCE;
    /**
     * Sends the context converted by SchemaMaps.toHashMap, tagged with its own schema.
     */
    public static void track(final BaseContext context) {
        // The dispatcher is fetched from the registry on every call, so each context goes to
        // whatever component is registered at that moment.
        final Dispatcher dispatcher = TrackerRegistry.get().getComponent();
        final String schema = context.getSchema();
        dispatcher.send(SchemaMaps.toHashMap(context), schema);
    }

    public static void initTracker(final TrackerConfig config) {
        final Context context = config.getContext().getApplicationContext();
        final String namespace;
        // A null or empty appId falls back to defaultAppId; for example, appId "" with
        // defaultAppId "shop" gives namespace "shop".
        if(config.getAppId() == null  || config.getAppId().isEmpty()) namespace = config.getDefaultAppId();
        else namespace = config.getAppId();
        final Collector collector = config.getCollector();
        // Only tracker settings and network config go into this array. The collector is passed to
        // the TrackerInstance constructor as its own argument, and is added to the list only on
        // the reconfigure path.
        final Configuration[] configurations = {config.getTrackerSettings(), config.getNetworkConfig()};
        final HashMap<String, TrackerInstance> trackers = TrackerRegistry.trackers;
        // The lookup in the shared map happens outside the TrackerRegistry lock; only the
        // insertion below is synchronized.
        TrackerInstance trackerInstance = trackers.get(namespace);
        if (trackerInstance != null) {
            // an existing tracker for this namespace is stopped and reconfigured
            final ArrayList<Configuration> configurationList = new ArrayList<>(Arrays.asList(configurations));
            configurationList.add(collector);
            final TrackerCore trackerCore = trackerInstance.core;
            // Teardown order is: release each observer, pause session checking, then clear the
            // emitter's running flag and shut down the shared executor.
            if (trackerCore != null) {
                ResourceUtils.release(trackerCore.screenViewObserver);
                ResourceUtils.release(trackerCore.lifecycleObserver);
                ResourceUtils.release(trackerCore.installObserver);
                ResourceUtils.release(trackerCore.diagnosticObserver);
                ResourceUtils.release(trackerCore.crashObserver);
                final SessionChecker sessionChecker = trackerCore.sessionChecker;
                if (sessionChecker != null) {
                    sessionChecker.setPaused(true);
                    TrackerLog.debug("u", "Session checking has been paused.");
                }
                final Emitter coreEmitter = trackerCore.emitter;
                TrackerLog.debug(coreEmitter.tag, "Shutting down emitter.");
                // compareAndSet(true, false) changes only a running emitter; one that has already
                // stopped stays false without error.
                coreEmitter.isRunning.compareAndSet(true, false);
                // The executor is a static shared by emitters and is set to null after shutdown,
                // so the null check below skips it when the core's emitter has already cleared it.
                final ExecutorService executor = EmitterExecutor.executor;
                if (executor != null) {
                    executor.shutdown();
                    EmitterExecutor.executor = null;
                }
            }
            // The instance's own emitter field is stopped as well, because it can be set even when
            // core is null.
            final Emitter emitter = trackerInstance.emitter;
            if (emitter != null) {
                TrackerLog.debug(emitter.tag, "Shutting down emitter.");
                emitter.isRunning.compareAndSet(true, false);
                final ExecutorService executor = EmitterExecutor.executor;
                if (executor != null) {
                    executor.shutdown();
                    EmitterExecutor.executor = null;
                }
            }
            // Before processConfigurations receives the new list, the settings source is replaced
            // with a fresh TrackerSettings for the instance's existing appId. The session, emitter
            // and subject sources are cleared at the same point.
            trackerInstance.trackerSettingsUpdate.source = new TrackerSettings(trackerInstance.appId);
            trackerInstance.sessionUpdate.source = null;
            trackerInstance.emitterUpdate.source = null;
            trackerInstance.subjectUpdate.source = null;
            trackerInstance.processConfigurations(configurationList);
            // Once these fields are cleared, the instance no longer references the old emitter,
            // subject and core objects when getCore() is called.
            trackerInstance.emitter = null;
            trackerInstance.subject = null;
            trackerInstance.core = null;
            trackerInstance.getCore();
        } else {
            // A new instance receives the two configurations as a list and the collector as a
            // separate argument.
            trackerInstance = new TrackerInstance(context, namespace, collector, Arrays.asList(configurations));
            // Registration is synchronized on the TrackerRegistry class. The first tracker
            // registered becomes the default, and later ones leave it unchanged.
            synchronized (TrackerRegistry.class) {
                trackers.put(trackerInstance.namespace, trackerInstance);
                if (TrackerRegistry.defaultTracker == null) {
                    TrackerRegistry.defaultTracker = trackerInstance;
                }
            }
        }
        // The controller is created once per instance and kept across reconfiguration.
        if (trackerInstance.controller == null) {
            trackerInstance.controller = new TrackerController(trackerInstance);
        }

        // The info contexts read config.getContext() directly, while the tracker itself was built
        // with the application context.
        final Context appContext = config.getContext();
        final String flavour = config.getFlavour();
        final Language language = config.getLanguage();
        final AppInfo appInfo = new AppInfo();
        try {
            // Flags 0 asks for no extra package details. A missing package becomes a
            // RuntimeException, which leaves the tracker registered but sends none of the four
            // contexts.
            final PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setRevision(String.valueOf(packageInfo.baseRevisionCode));
            appInfo.setFlavour(flavour);
            // Language is optional; when it is null, the app info is sent without it.
            if (language != null) {
                appInfo.setLang(language);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error, retrieving package context", e);
        }

        final Context osContext = config.getContext();
        final OSInfo osInfo = new OSInfo();
        final String release = Build.VERSION.RELEASE;
        osInfo.setOsVersion(String.valueOf(release));
        osInfo.setOsName("android");
        final String manufacturer = Build.MANUFACTURER;
        osInfo.setOsPlatformVendor(manufacturer);
        final DisplayMetrics displayMetrics = osContext.getResources().getDisplayMetrics();
        // Physical size on each axis is pixels divided by dpi; for example, 1080 px at 400 dpi is
        // 2.7 inches, and 2340 px at 400 dpi is 5.85 inches.
        final float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        final float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        // screen diagonal in inches decides the platform type
        final double diagonal = Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0));
        // With those sizes the diagonal is about 6.44 inches, which falls between 3.0 and 6.9 and
        // gives "mobile". Below 3.0 gives "unknown", up to 18.0 gives "tablet", and anything
        // larger gives "large_screen".
        osInfo.setOsPlatformType(diagonal < 3.0 ? "unknown"
                : diagonal <= 6.9 ? "mobile" : diagonal <= 18.0 ? "tablet" : "large_screen");
        osInfo.setOsVersionName(release);
        // The time zone id is lowercased, so "Europe/Berlin" is sent as "europe/berlin".
        osInfo.setOsTimezone(TimeZone.getDefault().getID().toLowerCase());
        // night mode bits of uiMode: 0 undefined, 16 off, 32 on
        final int nightMode = osContext.getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
        // A masked value that matches none of the three constants leaves the theme unset.
        if (nightMode == UI_MODE_NIGHT_UNDEFINED || nightMode == UI_MODE_NIGHT_NO) {
            osInfo.setOsTheme("light");
        } else if (nightMode == UI_MODE_NIGHT_YES) {
            osInfo.setOsTheme("dark");
        }

        // Window size comes from the default display's metrics, not the resource metrics used for
        // the diagonal; for example, 1080 by 2340 pixels gives "1080x2340".
        final WindowManager windowManager = (WindowManager) config.getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        final DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.setWindowSize(metrics.widthPixels + "x" + metrics.heightPixels);

        final DeviceInfo deviceInfo = new DeviceInfo();
        // The vendor reuses the Build.MANUFACTURER value already stored in the OS info.
        deviceInfo.setVendor(manufacturer);
        deviceInfo.setModel(Build.MODEL);

        // The four contexts are sent separately through track, in this order.
        track(appInfo);
        track(osInfo);
        track(displayInfo);
        track(deviceInfo);
    }

    public static void removeContext(final BaseContext context) {
        // The registry component is used as a TrackerHandle here and as a Dispatcher in track; its
        // provider is cast to TrackerInstance to reach the core.
        final TrackerHandle trackerHandle = TrackerRegistry.get().getComponent();
        final String schema = context.getSchema();
        final TrackerCore trackerCore = ((TrackerInstance) trackerHandle.provider).getCore();
        // getCore() runs before this check, so a context with a null schema still obtains the core
        // and then fails here with a NullPointerException before anything is removed.
        Objects.requireNonNull(schema);
        // The globalContexts object is both the lock and the collection being changed.
        synchronized (trackerCore.globalContexts) {
            trackerCore.globalContexts.remove(schema);
        }
        // After the schema is removed, the context is still sent once through track.
        track(context);
    }

    public static void trackEvent(final Event event, final ArrayList<com.selvelio.analytics.models.schemas.contexts.support.Context> customContexts) {
        // The payload starts from the event's schema and its map form. Each custom context is
        // appended as a ContextItem carrying its own schema; an empty list adds nothing, and a
        // null list throws a NullPointerException at the loop.
        final PayloadBuilder payloadBuilder = new PayloadBuilder(event.getSchema(), event.convertToHashMap());
        for (final com.selvelio.analytics.models.schemas.contexts.support.Context context : customContexts) {
            final String schema = context.getSchema();
            payloadBuilder.contexts.add(new ContextItem(context.convertToHashMap(), schema));
        }
        TrackerRegistry.get().track(payloadBuilder);
    }

}
