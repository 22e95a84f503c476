package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for DBFlow's FlowManager: config is the configuration, DEFAULT_DATABASE_HOLDER_CLASSNAME
 * the name of the database holder loaded by default (here the app's own table definition); holders
 * register each table's database.
 */
public final class FlowManager {

    public static FlowConfig config;
    public static final String DEFAULT_DATABASE_HOLDER_CLASSNAME = "model.ServiceEntryTable";
    private static final Map<Class<?>, DatabaseDefinition> DATABASES = new ConcurrentHashMap<>();

    public static Context getContext() {
        // A null config gives a NullPointerException here; DBFlow throws IllegalStateException
        // when FlowManager is used before init.
        return config.context;
    }

    /** Loads a database holder: each of its tables gets its database. */
    public static void loadDatabaseHolder(Class<?> holder) {
        try {
            DatabaseDefinition database = (DatabaseDefinition) holder.getDeclaredConstructor().newInstance();
            for (Class<?> table : database.tables.keySet()) {
                DatabaseDefinition previous = DATABASES.put(table, database);
                if (previous != null) {
                    previous.close();
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new ModuleNotFoundException("Cannot load the database holder " + holder.getName(), e);
        }
    }

    /** The database of the table. */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = DATABASES.get(table);
        if (database == null) {
            throw new IllegalStateException(table.getName() + " is not registered with a database");
        }
        return database;
    }

    /** The notifier of the table's changes: its database. */
    public static DatabaseDefinition getModelNotifierForTable(Class<?> table) {
        return getDatabaseForTable(table);
    }

    public static String getTableName(Class<?> table) {
        // This is always the class's simple name; DBFlow takes the name from the table's generated
        // adapter.
        return table.getSimpleName();
    }

    /** A database holder that can't be loaded. */
    public static final class ModuleNotFoundException extends RuntimeException {

        ModuleNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
