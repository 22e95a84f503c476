/*
 * Gives paint events the fixed vendor and the schema name paint through final getters, with the
 * version left to subclasses.
 */
package com.selvelio.analytics.models.schemas.events.common.paint;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class PaintEventBase extends BaseEvent {

    /**
     * Final and empty, so paint events are never prepared.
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
    private final String schemaName = "paint";
    private final String schemaFormat = "jsonschema";
}
