/*
 * Fixes the schema identity shared by action events: the vendor and the name are constants behind
 * final getters, while each versioned subclass supplies getSchemaVersion.
 */
package com.selvelio.analytics.models.schemas.events.common.action;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class ActionEventBase extends BaseEvent {

    /**
     * Final and empty, so subclasses cannot add a preparation step.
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
    private final String schemaName = "action";
    private final String schemaFormat = "jsonschema";
}
