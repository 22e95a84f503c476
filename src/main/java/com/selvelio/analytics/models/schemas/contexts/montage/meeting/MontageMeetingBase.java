/*
 * Pins the montage vendor and the ctx-meeting name for a context schema, so concrete versions
 * extend it and supply their version and fields.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.meeting;

import com.selvelio.analytics.models.schemas.contexts.support.BaseContext;

public abstract class MontageMeetingBase extends BaseContext {

    private final String schemaVendor = "com.selvelio.montage";
    private final String schemaName = "ctx-meeting";
    private final String schemaFormat = "jsonschema";

    @Override
    public final void init() { }

    @Override
    public final String getSchemaName() { return this.schemaName; }

    @Override
    public final String getSchemaVendor() { return this.schemaVendor; }
}
