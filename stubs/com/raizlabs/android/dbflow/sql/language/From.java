package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import model.ServiceEntry;

/**
 * Stand-in for DBFlow's From: queryBase is the statement (SELECT or DELETE), table the table. Every
 * caller queries the app's one table, ServiceEntry, so that is the table.
 */
public final class From<T> {

    /**
     * This is fixed to ServiceEntry; DBFlow's From takes its table from the caller.
     */
    @SuppressWarnings("unchecked")
    public final Class<T> table = (Class<T>) ServiceEntry.class;
    public final Object queryBase;

    public From(Object queryBase) {
        this.queryBase = queryBase;
    }

    @Override
    public String toString() {
        return queryBase + " FROM " + FlowManager.getTableName(table);
    }
}
