/*
 * Pins the montage vendor and the ctx-bcast-stream name for this context schema, so versioned
 * subclasses supply only a version and fields.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.bcaststream;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class BcastStreamBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-bcast-stream";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void init() { }

    @Override
    public final String getSchemaName() { return this.schemaName; }

    @Override
    public final String getSchemaVendor() { return this.schemaVendor; }
}
