/*
 * Abstract user context that fixes the vendor and name constants, leaving the version to
 * subclasses such as BcastUser.
 */
package com.selvelio.analytics.models.schemas.contexts.broadcast.user;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class BcastUserBase extends BaseContext {

    /**
     * Final and empty, so no subclass can add setup here.
     */
    @Override
    public final void init() {}
    private final String schemaVendor = "com.selvelio.broadcast";
    private final String schemaName = "ctx-user";
    private final String schemaFormat = "jsonschema";
    @Override
    public final String getName() {
        return schemaName;
    }
    @Override
    public final String getVendor() {
        return schemaVendor;
    }
}
