package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/** Stand-in for DBFlow's BaseModel: save() saves the model's public fields as its row. */
public abstract class BaseModel {

    /** Inserts the row, or replaces the one with the same primary key. */
    public void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Every value goes in as text, and null stays null; DBFlow binds each column
                    // by its type.
                    values.put(field.getName(), Objects.toString(field.get(this), null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        AndroidDatabase database = (AndroidDatabase) FlowManager.getDatabaseForTable(getClass()).getWritableDatabase();
        database.database.insertWithOnConflict(FlowManager.getTableName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
