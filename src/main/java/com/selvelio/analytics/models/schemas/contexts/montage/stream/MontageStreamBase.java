/*
 * Abstract base for stream contexts that pins vendor and schema name, so a versioned subclass like
 * v1_0_0 supplies just its version string and fields.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.stream;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class MontageStreamBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-stream";
    private final String schemaFormat = "jsonschema";

    /**
     * Final and empty, so subclasses cannot add initialization steps.
     */
    @Override
    public final void onInit() {

    }

    @Override
    public final String getSchemaName() {
        return schemaName;
    }

    @Override
    public final String getSchemaVendor() {
        return schemaVendor;
    }
}
