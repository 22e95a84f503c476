/*
 * Supplies save-document events with the fixed vendor and the name save-doc through final getters;
 * versioned subclasses supply the version.
 */
package com.selvelio.analytics.models.schemas.events.common.savedoc;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class SaveDocEventBase extends BaseEvent {

    /**
     * Final no-op: save-document events need no preparation.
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
    private final String schemaName = "save-doc";
    private final String schemaFormat = "jsonschema";
}
