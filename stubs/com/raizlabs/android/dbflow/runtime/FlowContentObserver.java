package com.raizlabs.android.dbflow.runtime;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for DBFlow's FlowContentObserver: REGISTERED_COUNT counts the observers registered for table
 * changes; table changes are sent to the content resolver only while it is above zero.
 */
public final class FlowContentObserver {

    public static final AtomicInteger REGISTERED_COUNT = new AtomicInteger();
}
