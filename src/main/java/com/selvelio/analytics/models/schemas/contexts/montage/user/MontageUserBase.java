/*
 * Abstract base for user contexts that fixes the vendor and the "ctx-user" schema name, and its
 * final getters keep any subclass from changing them.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.user;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class MontageUserBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-user";
    private final String schemaFormat = "jsonschema";

    /**
     * Final with an empty body, so subclasses get no initialization hook.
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
