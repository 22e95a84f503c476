package com.raizlabs.android.dbflow.runtime;

/** Stand-in for DBFlow's NotifyDistributor, its notification distributor: get() is its one instance. */
public final class NotifyDistributor {

    private static final NotifyDistributor INSTANCE = new NotifyDistributor();

    public static NotifyDistributor get() {
        return INSTANCE;
    }
}
