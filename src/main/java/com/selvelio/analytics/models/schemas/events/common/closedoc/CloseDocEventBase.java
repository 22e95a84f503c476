/*
 * Gives close-document events their fixed vendor and the schema name close-doc through final
 * getters; versioned subclasses add the version.
 */
package com.selvelio.analytics.models.schemas.events.common.closedoc;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class CloseDocEventBase extends BaseEvent {

    /**
     * Final and empty, so no close-document event runs a preparation step.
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
    private final String schemaName = "close-doc";
    private final String schemaFormat = "jsonschema";
}
