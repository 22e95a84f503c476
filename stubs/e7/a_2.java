package e7;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/** Stand-in for the renamed ORM's base model: a() saves the model's public fields as its row. */
public abstract class a_2 {

    /** Inserts the row, or replaces the one with the same primary key. */
    public void a() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    values.put(field.getName(), Objects.toString(field.get(this), null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ((p7.a_2) f_2.b(getClass()).g()).a.insertWithOnConflict(f_2.e(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
