package com.raizlabs.android.dbflow.sql.language;

/** Stand-in for DBFlow's Delete. */
public final class Delete {

    @Override
    public String toString() {
        return "DELETE";
    }
}
