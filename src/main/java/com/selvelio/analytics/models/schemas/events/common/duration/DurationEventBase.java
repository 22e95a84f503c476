/*
 * Sets the fixed vendor and the schema name duration for duration events behind final getters,
 * leaving getSchemaVersion to concrete versioned subclasses.
 */
package com.selvelio.analytics.models.schemas.events.common.duration;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class DurationEventBase extends BaseEvent {

    /**
     * Final and empty, so duration events skip preparation.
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
    private final String schemaName = "duration";
    private final String schemaFormat = "jsonschema";
}
