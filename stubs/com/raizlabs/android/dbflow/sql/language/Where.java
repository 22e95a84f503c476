package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's Where: table the table, whereBase the FROM, operatorGroup the conditions.
 * queryList() runs it as a query on the table's database and loads each row into the table's class
 * by column name.
 */
public final class Where<T> {

    public final Class<T> table;
    public final From<T> whereBase;
    public final OperatorGroup operatorGroup = new OperatorGroup();

    public Where(From<T> from, SQLOperator[] conditions) {
        whereBase = from;
        table = from.table;
        for (SQLOperator condition : conditions) {
            operatorGroup.and(condition);
        }
    }

    private String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(whereBase.toString());
        operatorGroup.append(sql, args);
        return sql.toString();
    }

    /** The statement, its values as parameters. */
    public String getQuery() {
        return sql(new ArrayList<>());
    }

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        List<T> rows = new ArrayList<>();
        AndroidDatabase database = (AndroidDatabase) FlowManager.getDatabaseForTable(table).getWritableDatabase();
        try (Cursor cursor = database.database.rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T row = table.getDeclaredConstructor().newInstance();
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    // Each column needs a public field of its name, or the query ends in
                    // IllegalStateException; DBFlow fills rows through the table's generated
                    // adapter instead.
                    Field field = table.getField(cursor.getColumnName(column));
                    Class<?> type = field.getType();
                    // Only int and long fields are read as numbers; all others get the column's
                    // string.
                    field.set(row, type == int.class ? (Object) cursor.getInt(column)
                            : type == long.class ? (Object) cursor.getLong(column) : cursor.getString(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load a row of " + table, e);
        }
        return rows;
    }
}
