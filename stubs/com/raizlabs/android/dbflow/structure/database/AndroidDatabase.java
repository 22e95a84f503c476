package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for DBFlow's AndroidDatabase, its Android database wrapper: database is the SQLite database. */
public final class AndroidDatabase implements DatabaseWrapper {

    public final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
