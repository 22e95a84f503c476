/*
 * Version 1-0-0 of the common device-info context carries vendor and model strings with plain
 * accessors, and fields left unset stay null.
 */
package com.selvelio.analytics.models.schemas.contexts.common.deviceinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.common.deviceinfo.DeviceInfoBase;

public class DeviceInfo extends DeviceInfoBase {
    private final String schemaVersion = "1-0-0";

    /**
     * A payload field unrelated to the base's schemaVendor, which identifies the schema itself.
     */
    private String vendor;
    private String model;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getModel() { return model; }

    public String getVendor() { return vendor; }

    public void setModel(String model) { this.model = model; }

    public void setVendor(String vendor) { this.vendor = vendor; }
}
