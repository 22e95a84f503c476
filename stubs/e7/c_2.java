package e7;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the renamed ORM's database definition: one SQLite file of the app, the tables it
 * holds with their create statements, opened in the configured context.
 */
public abstract class c_2 {

    protected final Map<Class<?>, String> tables = new LinkedHashMap<>();
    private final String name;
    private p7.a_2 database;

    protected c_2(String name) {
        this.name = name;
    }

    /** The writable database, opened (and its tables created) at the first call. */
    public synchronized p7.e_2 g() {
        if (database == null) {
            database = new p7.a_2(new SQLiteOpenHelper(f_2.a(), name, null, 1) {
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
            database.a.close();
        }
    }
}
