package j7;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the renamed ORM's WHERE: f the table, h the FROM, i the conditions. a() runs it as
 * a query on the table's database and loads each row into the table's class by column name.
 */
public final class m_2<T> {

    public final Class<T> f;
    public final f_2<T> h;
    public final j_2 i = new j_2();

    public m_2(f_2<T> from, k_2[] conditions) {
        h = from;
        f = from.f;
        for (k_2 condition : conditions) {
            i.q(condition);
        }
    }

    private String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(h.toString());
        i.append(sql, args);
        return sql.toString();
    }

    /** The statement, its values as parameters. */
    public String g() {
        return sql(new ArrayList<>());
    }

    public List<T> a() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ((p7.a_2) e7.f_2.b(f).g()).a.rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T row = f.getDeclaredConstructor().newInstance();
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    Field field = f.getField(cursor.getColumnName(column));
                    Class<?> type = field.getType();
                    field.set(row, type == int.class ? (Object) cursor.getInt(column)
                            : type == long.class ? (Object) cursor.getLong(column) : cursor.getString(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load a row of " + f, e);
        }
        return rows;
    }
}
