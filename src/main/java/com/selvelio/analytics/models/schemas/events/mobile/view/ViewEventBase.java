/*
 * Fixes the schema vendor "com.selvelio.mobile" and name "view" shared by every version of the
 * view event, and needs no preparation before sending; subclasses supply only their schema
 * version.
 */
package com.selvelio.analytics.models.schemas.events.mobile.view;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class ViewEventBase extends BaseEvent
{
    private final String schemaVendor = "com.selvelio.mobile";
    private final String schemaName = "view";
    private final String schemaFormat = "jsonschema";

    @Override
    public final String getSchemaName() {
        return schemaName;
    }

    @Override
    public final String getSchemaVendor() {
        return schemaVendor;
    }

    @Override
    public final void prepareForSend() {
        //Base class has no data to prepare
    }
}
