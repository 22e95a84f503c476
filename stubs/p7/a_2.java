package p7;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the renamed ORM's Android database wrapper: a is the SQLite database. */
public final class a_2 implements e_2 {

    public final SQLiteDatabase a;

    public a_2(SQLiteDatabase a) {
        this.a = a;
    }
}
