/*
 * Supplies the fixed schema vendor and the name close-conn for close-connection events through
 * final getters, leaving the version to versioned subclasses.
 */
package com.selvelio.analytics.models.schemas.events.common.closeconnection;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class CloseConnectionEventBase extends BaseEvent {

    /**
     * Final no-op: close-connection events never need preparation, and subclasses cannot change
     * that.
     */
    @Override
    public final void prepare() {
        // No preparation needed.
    }

    @Override
    public final String getSchemaName() {
        return schemaName;
    }

    @Override
    public final String getSchemaVendor() {
        return schemaVendor;
    }

    private final String schemaVendor = "com.selvelio.common";
    private final String schemaName = "close-conn";
    private final String schemaFormat = "jsonschema";
}
