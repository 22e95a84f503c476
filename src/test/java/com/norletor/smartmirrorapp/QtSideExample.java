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
