package e7;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the renamed ORM's manager: a is the configuration, d the name of the database holder
 * loaded by default (here the app's own table definition); holders register each table's database.
 */
public final class f_2 {

    public static d_2 a;
    public static final String d = "model.ServiceEntryTable";
    private static final Map<Class<?>, c_2> DATABASES = new ConcurrentHashMap<>();

    public static Context a() {
        return a.context;
    }

    /** Loads a database holder: each of its tables gets its database. */
    public static void f(Class<?> holder) {
        try {
            c_2 database = (c_2) holder.getDeclaredConstructor().newInstance();
            for (Class<?> table : database.tables.keySet()) {
                c_2 previous = DATABASES.put(table, database);
                if (previous != null) {
                    previous.close();
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new b_2("Cannot load the database holder " + holder.getName(), e);
        }
    }

    /** The database of the table. */
    public static c_2 b(Class<?> table) {
        c_2 database = DATABASES.get(table);
        if (database == null) {
            throw new IllegalStateException(table.getName() + " is not registered with a database");
        }
        return database;
    }

    /** The notifier of the table's changes: its database. */
    public static c_2 d(Class<?> table) {
        return b(table);
    }

    public static String e(Class<?> table) {
        return table.getSimpleName();
    }

    /** A database holder that can't be loaded. */
    public static final class b_2 extends RuntimeException {

        b_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
