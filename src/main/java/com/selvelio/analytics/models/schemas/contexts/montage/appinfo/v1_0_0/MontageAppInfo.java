/*
 * Version 1-0-0 of the montage app-info context holds platform and type strings with plain
 * accessors, and inherits vendor and name from MontageAppInfoBase.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.appinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.appinfo.MontageAppInfoBase;

public class MontageAppInfo extends MontageAppInfoBase {

    private final String schemaVersion = "1-0-0";

    /**
     * Both stay null until set, and no defaults or checks are applied.
     */
    private String platform;
    private String type;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getPlatform() { return this.platform; }
    public String getType() { return this.type; }

    public void setPlatform(String platform) { this.platform = platform; }
    public void setType(String type) { this.type = type; }
}
