package model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The ServiceEntry table: its columns, and the database holding it (the holder the ORM loads by
 * default). The name is the primary key, so saving a service again replaces its row.
 */
public final class ServiceEntryTable extends DatabaseDefinition {

    public static final Property NAME = new Property("name");
    public static final Property TIMESTAMP = new Property("timestamp");

    public ServiceEntryTable() {
        super("services.db");
        tables.put(ServiceEntry.class, "CREATE TABLE IF NOT EXISTS ServiceEntry"
                + " (name TEXT PRIMARY KEY, host TEXT, port INTEGER, timestamp INTEGER)");
    }
}
