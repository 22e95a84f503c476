/*
 * Version 1-0-0 of the common app-info context holds three free-form strings (version, revision
 * and flavour) with plain getters and setters, and inherits vendor and name from AppInfoBase.
 */
package com.selvelio.analytics.models.schemas.contexts.common.appinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.common.appinfo.AppInfoBase;

public class AppInfo extends AppInfoBase {

    private final String schemaVersion = "1-0-0";

    private String version;
    private String revision;
    private String flavour;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getFlavour() { return this.flavour; }
    public String getRevision() { return this.revision; }
    public String getVersion() { return this.version; }

    public void setFlavour(String flavour) { this.flavour = flavour; }
    public void setRevision(String revision) { this.revision = revision; }
    public void setVersion(String version) { this.version = version; }
}
