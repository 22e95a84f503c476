package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite file of the app, the tables it
 * holds with their create statements, opened in the configured context.
 */
public abstract class DatabaseDefinition {

    protected final Map<Class<?>, String> tables = new LinkedHashMap<>();
    private final String name;
    private AndroidDatabase database;

    protected DatabaseDefinition(String name) {
        this.name = name;
    }

    /** The writable database, opened (and its tables created) at the first call. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            // The version is fixed at 1 and onUpgrade does nothing, so no migrations run; DBFlow's
            // definition takes its version from the database class and runs its migrations.
            database = new AndroidDatabase(new SQLiteOpenHelper(FlowManager.getContext(), name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String create : tables.values()) {
                        db.execSQL(create);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase());
        }
        return database;
    }

    synchronized void close() {
        if (database != null) {
            database.database.close();
        }
    }
}
