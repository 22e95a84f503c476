/*
 * Pins the vendor and name of the common app-info context schema, so versioned subclasses add only
 * their schema version and payload fields.
 */
package com.selvelio.analytics.models.schemas.contexts.common.appinfo;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class AppInfoBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.common";
    private final String schemaName = "ctx-app-info";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void init() { }

    @Override
    public final String getSchemaName() { return this.schemaName; }

    @Override
    public final String getSchemaVendor() { return this.schemaVendor; }
}
