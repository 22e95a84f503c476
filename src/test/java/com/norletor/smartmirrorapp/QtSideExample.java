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

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----
    @Test
    public void audioRouting() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        android.hardware.SensorManager sensors = app.getSystemService(android.hardware.SensorManager.class);
        android.hardware.Sensor proximity = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        org.robolectric.Shadows.shadowOf(proximity).setMaximumRange(5f);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(proximity);

        com.selvelio.dnrtc.DNAudioManager audio = com.selvelio.dnrtc.DNAudioManager.create(app);
        audio.init();
        System.out.println("F init: " + java.util.Arrays.toString(audio.getAudioDevices()) + " -> " + audio.getSelectedAudioDevice());
        for (int state : new int[] {1, 0}) {
            app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("F headset " + state + ": " + audio.getSelectedAudioDevice());
        }
        for (float distance : new float[] {0f, 5f}) {
            org.robolectric.Shadows.shadowOf(sensors).sendSensorEventToListeners(
                    org.robolectric.shadows.SensorEventBuilder.newBuilder(proximity, new float[] {distance}).build());
            System.out.println("F proximity " + distance + ": " + audio.getSelectedAudioDevice());
        }
        audio.close();
        System.out.println("F closed, initialized=" + audio.initialized);
    }

    // ---- G: video codecs ----

    // ---- H: logging ----

    @Test
    public void loggingThroughTheFacade() {
        api.Logger log = logging.LoggerFactory.getLogger(QtSideExample.class);
        log.info("queued before a delegate is set");
        System.out.println("H: same logger per name: "
                + (log == logging.LoggerFactory.SOURCE.getLogger(QtSideExample.class.getName()))
                + ", queued events: " + logging.LoggerFactory.SOURCE.eventQueue.size());
        logging.LoggerFactory.bind(name -> new api.Logger() {
            public String getName() { return name; }
            public void info(Object m) { System.out.println("H: " + name + " INFO " + m); }
            public void debug(String m) { }
            public void error(String m, Throwable t) { System.out.println("H: " + name + " ERROR " + m + " " + t); }
            public void flush() { System.out.println("H: " + name + " flushed"); }
        });
        log.error("[checkIfSettingsFileExists()] Fatal error overriding Ini!", new java.io.IOException("disk"));
        log.flush();
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        io.sentry.hints.i_2 dialect = new io.sentry.hints.i_2("");
        db.execSQL(app.logging.CodecSqlHelper.createEventTableSql(dialect));
        db.execSQL(app.logging.CodecSqlHelper.createPropertyTableSql(dialect));
        db.execSQL(app.logging.CodecSqlHelper.createExceptionTableSql(dialect));
        System.out.println("H: tables " + android.database.DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(name) FROM sqlite_master WHERE name LIKE 'logging%'", null));
    }

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
}
