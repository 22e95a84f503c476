package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Stand-in for DBFlow's Select: the given columns, or all when none is given. */
public final class Select {

    private final Property[] columns;

    public Select(Property... columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder();
        for (Property column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(column.nameAlias);
        }
        return "SELECT " + (columns.length == 0 ? "*" : names);
    }
}
