package com.raizlabs.android.dbflow.sql.language.property;

/** Stand-in for DBFlow's Property, a column: nameAlias names the column. */
public class Property {

    public final String nameAlias;

    public Property(String nameAlias) {
        this.nameAlias = nameAlias;
    }
}
