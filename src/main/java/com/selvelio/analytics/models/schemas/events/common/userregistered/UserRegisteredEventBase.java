/*
 * Fixes the schema vendor "com.selvelio.common" and name "action" shared by every version of the
 * user-registered event, and needs no preparation before sending; subclasses add only their schema
 * version and their own fields.
 */
package com.selvelio.analytics.models.schemas.events.common.userregistered;

import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

public abstract class UserRegisteredEventBase extends BaseEvent
{
    private final String schemaVendor = "com.selvelio.common";
    private final String schemaName = "action";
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
