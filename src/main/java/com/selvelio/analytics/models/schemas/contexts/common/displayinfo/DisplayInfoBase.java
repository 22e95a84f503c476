/*
 * Pins the vendor and name of the common display-info context schema, so versioned subclasses
 * supply only a version and fields.
 */
package com.selvelio.analytics.models.schemas.contexts.common.displayinfo;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class DisplayInfoBase extends BaseContext {
    private final String schemaVendor = "com.selvelio.common";
    private final String schemaName = "ctx-display-info";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void init() { }

    @Override
    public final String getSchemaName() { return this.schemaName; }

    @Override
    public final String getSchemaVendor() { return this.schemaVendor; }
}
