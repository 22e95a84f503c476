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

    // ---- C: media player ----

    // ---- D: service discovery ----

    @Test
    public void serviceDiscovery() throws Exception {
        com.selvelio.bonjourdnlibrary.BonjourDiscovery discovery =
                com.selvelio.bonjourdnlibrary.BonjourDiscovery.getInstance();
        discovery.initBonjourDiscovery(org.robolectric.RuntimeEnvironment.getApplication());
        discovery.publish("smartmirror", "_smartmirror._tcp", 8080);
        discovery.startDiscovering("_smartmirror._tcp");
        String name = "BonjourDiscovery/smartmirror/"
                + java.net.InetAddress.getLoopbackAddress().getHostAddress();
        model.ServiceEntry entry = null;
        // discovery runs on io threads: wait for the entry to reach the cache
        for (int tries = 0; tries < 200 && entry == null; tries++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            entry = discovery.resolveService(name);
        }
        org.junit.Assert.assertNotNull(entry);
        System.out.println("D: resolveService(" + name + ") -> " + entry.host + ":" + entry.port
                + ", found at " + entry.timestamp);
        discovery.close();
        System.out.println("D: closed");
    }

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
