/*
 * Supplies error-info events with the fixed vendor and the name error-info through final getters;
 * versioned subclasses provide the version.
 */
package com.selvelio.analytics.models.schemas.events.common.errorinfo;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class ErrorInfoEventBase extends BaseEvent {

    /**
     * Final no-op, so no error-info subclass can add preparation.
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
    private final String schemaName = "error-info";
    private final String schemaFormat = "jsonschema";
}
