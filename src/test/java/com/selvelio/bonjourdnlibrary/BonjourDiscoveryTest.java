/*
 * Robolectric tests of the BonjourDiscovery instance, each run between initBonjourDiscovery and
 * close. Cache rows reach the ServiceEntry table in one of two ways: a real publish and discovery
 * round trip on the loopback host, polled for by await, or save with a back-dated timestamp. Both
 * kinds are read back with resolveService, using keys of the form BonjourDiscovery/<name>/<host>.
 */
package com.selvelio.bonjourdnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.github.druk.rx2dnssd.Rx2DnssdEmbedded;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;

import java.net.InetAddress;
import java.util.List;

import model.ServiceEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BonjourDiscoveryTest {

    private static final String TYPE = "_mirror._tcp";
    /**
     * Loopback address text, which discovered entries are expected to carry as their host and as
     * the last part of their key.
     */
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    private final Context context = RuntimeEnvironment.getApplication();
    private final BonjourDiscovery discovery = BonjourDiscovery.getInstance();

    @Before
    public void init() {
        discovery.initBonjourDiscovery(context);
    }

    @After
    public void close() {
        discovery.close();
    }

    /** Waits for io-thread work, running the main looper, until the entry is cached. */
    private ServiceEntry await(String name) throws InterruptedException {
        // Up to 200 passes with a 25 ms sleep bound the wait at about five seconds. Each pass
        // idles the main looper first so that work posted there runs. If the entry never appears,
        // null is returned.
        for (int tries = 0; tries < 200; tries++) {
            ShadowLooper.idleMainLooper();
            ServiceEntry entry = discovery.resolveService(name);
            if (entry != null) {
                return entry;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Writes a row straight to the table without going through discovery. The timestamp is set age
     * milliseconds in the past so that a test can place an entry on either side of the cache
     * timeout.
     */
    private static void save(String name, long age) {
        ServiceEntry entry = new ServiceEntry();
        entry.name = name;
        entry.host = HOST;
        entry.port = 1;
        entry.timestamp = System.currentTimeMillis() - age;
        entry.save();
    }

    @Test
    public void publishedServiceIsDiscoveredCachedAndResolved() throws Exception {
        long before = System.currentTimeMillis();
        discovery.publish("kitchen", TYPE, 4242);
        discovery.startDiscovering(TYPE);

        ServiceEntry entry = await("BonjourDiscovery/kitchen/" + HOST);
        assertNotNull(entry);
        assertEquals(HOST, entry.host);
        assertEquals(4242, entry.port);
        assertTrue(entry.timestamp >= before);
        assertNull(discovery.resolveService("kitchen"));
    }

    @Test
    public void initWipesTheCacheAndNotifiesOnlyWhenRowsWent() {
        // The count is changed only for this test, and the finally block sets it back to 0 even
        // when an assert fails.
        FlowContentObserver.REGISTERED_COUNT.set(1);
        try {
            ShadowContentResolver resolver = shadowOf(context.getContentResolver());
            discovery.initBonjourDiscovery(context);
            // With an empty table there is nothing to delete, so no URI is notified.
            assertTrue(resolver.getNotifiedUris().isEmpty());

            save("BonjourDiscovery/hall/" + HOST, 0);
            discovery.initBonjourDiscovery(context);
            List<ShadowContentResolver.NotifiedUri> notified = resolver.getNotifiedUris();
            // With one saved row, init notifies exactly once, for the ServiceEntry table with a
            // DELETE fragment, and that row no longer resolves.
            assertEquals(1, notified.size());
            Uri uri = notified.get(0).uri;
            assertEquals("ServiceEntry", uri.getQueryParameter("tableName"));
            assertEquals("DELETE", uri.getFragment());
            assertNull(discovery.resolveService("BonjourDiscovery/hall/" + HOST));
        } finally {
            FlowContentObserver.REGISTERED_COUNT.set(0);
        }
    }

    @Test
    public void onlyEntriesYoungerThanTheCacheTimeoutResolve() {
        // 59 minutes is 3,540,000 ms and 61 minutes is 3,660,000 ms, so the timeout under test
        // lies between them.
        save("BonjourDiscovery/fresh/" + HOST, 59 * 60 * 1000);
        save("BonjourDiscovery/stale/" + HOST, 61 * 60 * 1000);

        assertNotNull(discovery.resolveService("BonjourDiscovery/fresh/" + HOST));
        assertNull(discovery.resolveService("BonjourDiscovery/stale/" + HOST));
    }

    @Test
    public void publishErrorIsLogged() throws Exception {
        // This type lacks the leading underscore and the protocol part that TYPE has. The loop
        // waits up to about five seconds for a log line, and exactly one line is expected.
        discovery.publish("bad", "mirror", 1);
        for (int tries = 0; tries < 200 && ShadowLog.getLogsForTag("BonjourDiscovery").isEmpty(); tries++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ShadowLog.getLogsForTag("BonjourDiscovery").size());
    }

    @Test
    public void closeWithdrawsThePublishedService() throws Exception {
        discovery.publish("gone", TYPE, 1);
        discovery.startDiscovering(TYPE);
        assertNotNull(await("BonjourDiscovery/gone/" + HOST));
        discovery.close();

        discovery.initBonjourDiscovery(context);
        discovery.startDiscovering(TYPE);
        discovery.publish("later", TYPE, 2);
        // In the reopened session the new service is found, but the service published before close
        // does not come back.
        assertNotNull(await("BonjourDiscovery/later/" + HOST));
        assertNull(discovery.resolveService("BonjourDiscovery/gone/" + HOST));
    }

    @Test
    public void samsungOn442UsesTheLegacyDnssd() {
        // The release and manufacturer fields are rewritten by reflection before init reads them.
        // The private mRxDnssd field is then checked for the embedded implementation.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "4.4.2");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Samsung");
        discovery.initBonjourDiscovery(context);
        assertTrue(ReflectionHelpers.getField(discovery, "mRxDnssd") instanceof Rx2DnssdEmbedded);
    }
}
