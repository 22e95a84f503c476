package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for DBFlow's FlowConfig: the app context and its database holders. */
public final class FlowConfig {

    public final Set<Class<?>> databaseHolders;
    final Context context;

    public FlowConfig(Builder builder) {
        databaseHolders = builder.databaseHolders;
        context = builder.context;
    }

    /** Builds the configuration for the app of the given context. */
    public static final class Builder {

        final Context context;
        final Set<Class<?>> databaseHolders = new LinkedHashSet<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
