package model;

/**
 * The ServiceEntry table: its columns, and the database holding it (the holder the ORM loads by
 * default). The name is the primary key, so saving a service again replaces its row.
 */
public final class ServiceEntryTable extends e7.c_2 {

    public static final k7.a_2 NAME = new k7.a_2("name");
    public static final k7.a_2 TIMESTAMP = new k7.a_2("timestamp");

    public ServiceEntryTable() {
        super("services.db");
        tables.put(ServiceEntry.class, "CREATE TABLE IF NOT EXISTS ServiceEntry"
                + " (name TEXT PRIMARY KEY, host TEXT, port INTEGER, timestamp INTEGER)");
    }
}
