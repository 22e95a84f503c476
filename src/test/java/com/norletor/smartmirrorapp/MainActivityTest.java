/*
 * Covers what MainActivity and SignalingService do when the app shell starts, stops and rotates.
 * Creating the activity copies ClientSettings.ini from the assets into a folder named after the
 * app. It keeps an existing file only when that file names a non-empty XMPP domain, and a failed
 * copy is logged as an error with its cause. Destroying the activity stops SignalingService.
 * SignalingService.start only sends an intent, which the tests feed back through a
 * ServiceController. The service then runs in the foreground with an ongoing notification, stops
 * itself when its task is removed and rebroadcasts orientation changes.
 */
package com.norletor.smartmirrorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import io.sentry.android.core.SentryAndroid;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File settings() {
        // Uses the same folder name that getAppName returns, so the tests look where the activity
        // writes the file.
        return new File(app.getFilesDir(), "Smart Mirror/ClientSettings.ini");
    }

    private String asset() throws Exception {
        // Reads the bundled file whole and decodes it with the platform default charset; it is the
        // expected content after every install.
        return new String(app.getAssets().open("ClientSettings.ini").readAllBytes());
    }

    @Test
    public void startInstallsTheSettingsAndDestroyStopsTheService() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();

        assertEquals("Smart Mirror", activity.getAppName());
        // A single create is enough for the installed file to match the asset exactly.
        assertEquals(asset(), Files.readString(settings().toPath()));
        // The analytics instance is a static set during create, so it is read from the class
        // rather than from the activity.
        assertNotNull(MainActivity.mAnalytics);

        controller.destroy();
        // The shadow application records the stop request instead of carrying it out, so the test
        // reads the component it names.
        assertEquals(SignalingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void settingsAreReplacedOnlyWhenTheDomainIsMissingOrEmpty() throws Exception {
        settings().getParentFile().mkdirs();
        // A non-empty domain counts as valid settings, so the create that follows must leave this
        // text unchanged.
        Files.writeString(settings().toPath(), "[xmpp]\ndomain=mirror.test\n");
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("[xmpp]\ndomain=mirror.test\n", Files.readString(settings().toPath()));

        // Same section with an empty value: the file now counts as lacking a domain and the asset
        // overwrites it.
        Files.writeString(settings().toPath(), "[xmpp]\ndomain=\n");
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(asset(), Files.readString(settings().toPath()));
    }

    @Test
    public void aFailedSettingsCopyIsLoggedWithItsCause() throws Exception {
        // A file stands where the settings folder belongs, so the settings file cannot be made.
        Files.writeString(settings().getParentFile().toPath(), "");
        Robolectric.buildActivity(MainActivity.class).create();
        // The error is logged with the activity's fully qualified class name as its tag, and it is
        // the first entry under that tag.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("[checkIfSettingsFileExists()] Fatal error overriding Ini!", item.msg);
        assertTrue(item.throwable instanceof IOException);
    }

    @Test
    public void initSentryConfiguresTheClient() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only the first three arguments are checked, against the fields of SentryAndroid.options.
        activity.initSentry("https://key@localhost/1", "1.2.3", "staging", "1.2");
        assertEquals("https://key@localhost/1", SentryAndroid.options.dsn);
        assertEquals("1.2.3", SentryAndroid.options.release);
        assertEquals("staging", SentryAndroid.options.environment);
    }

    @Test
    public void signalingServiceStartsInTheForegroundWithItsNotification() throws Exception {
        ComponentName name = new ComponentName(app, SignalingService.class);
        // Reads the foreground service type that the manifest declares for SignalingService.
        assertEquals(512, app.getPackageManager().getServiceInfo(name, 0).getForegroundServiceType());
        SignalingService.start(app, "title", "text");
        // start only queues an intent; the shadow application captures it so that the same intent
        // can create the service below.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<SignalingService> controller = Robolectric.buildService(SignalingService.class, start).create();
        // Delivers the captured intent, which moves the service into the foreground with the
        // notification read next.
        controller.startCommand(0, 1);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("11111", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("11111"));
        assertEquals("text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        int flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Masks out every other bit so that only the ongoing and no-clear flags are compared; both
        // must be set.
        assertEquals(flags, notification.flags & flags);
        assertEquals(R.drawable.ic_status_notification, notification.getSmallIcon().getResId());

        // Removing the app's task makes the service stop itself, which the shadow records.
        controller.get().onTaskRemoved(start);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void signalingServiceAnswersOtherIntentsAndBroadcastsRotation() {
        SignalingService service = Robolectric.buildService(SignalingService.class).create().get();
        // An intent without an action asks to be redelivered, while any other action returns
        // START_NOT_STICKY; neither call puts a notification in the foreground.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(new Intent(), 0, 1));
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent("other"), 0, 2));
        assertNull(shadowOf(service).getLastForegroundNotification());
        // With no start extras the title keeps its empty default.
        assertEquals("", service.notificationTitle);

        Configuration configuration = new Configuration();
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(configuration);
        // The broadcast carries the Configuration orientation value, not a rotation in degrees.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("SignalingServiceIntent.NEW_ROTATION_UPDATE", broadcast.getAction());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, broadcast.getIntExtra("SignalingServiceIntent.NEW_ROTATION_VALUE", -1));
    }
}
