/*
 * Abstract base for settings contexts that pins vendor and schema name, leaving each versioned
 * subclass, such as v1_0_0, to add only its version and fields.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.settings;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class MontageSettingsBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-settings";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void onInit() {

    }

    /**
     * Final, so no subclass can rename the schema.
     */
    @Override
    public final String getSchemaName() {
        return schemaName;
    }

    @Override
    public final String getSchemaVendor() {
        return schemaVendor;
    }
}
