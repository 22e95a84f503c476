package com.raizlabs.android.dbflow.structure.database;

/** Stand-in for DBFlow's DatabaseWrapper, its database wrapper type. */
public interface DatabaseWrapper {
}
