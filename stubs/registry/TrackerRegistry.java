package registry;

import java.util.HashMap;

import core.TrackerController;
import core.TrackerInstance;

/** Stand-in for the analytics tracker's registry: trackers by namespace, the first one the default. */
public final class TrackerRegistry {
    public static final HashMap<String, TrackerInstance> trackers = new HashMap<>();
    public static TrackerInstance defaultTracker;

    /** The default tracker's controller. */
    public static TrackerController get() {
        return defaultTracker.controller;
    }
}
