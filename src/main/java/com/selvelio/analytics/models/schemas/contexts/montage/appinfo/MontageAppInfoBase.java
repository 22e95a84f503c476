/*
 * Pins the montage vendor and the app-info name for this context schema. The name matches the
 * common app-info one, so only the vendor tells the two apart.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.appinfo;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class MontageAppInfoBase extends BaseContext {


    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-app-info";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void init() { }

    @Override
    public final String getSchemaName() { return this.schemaName; }

    @Override
    public final String getSchemaVendor() { return this.schemaVendor; }
}
