/*
 * Version 1-1-0 of the common app-info context adds a language string to the 1-0-0 fields, and
 * still inherits vendor and name from AppInfoBase.
 */
package com.selvelio.analytics.models.schemas.contexts.common.appinfo.v1_1_0;

import com.selvelio.analytics.models.schemas.contexts.common.appinfo.AppInfoBase;

import language.Language;

public class AppInfo extends AppInfoBase {

    private final String schemaVersion = "1-1-0";

    private String version;
    private String revision;
    /**
     * Kept as a string, so getLang returns the Language's value rather than the object.
     */
    private String lang;
    private String flavour;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getFlavour() { return this.flavour; }
    public String getLang() { return this.lang; }
    public String getRevision() { return this.revision; }
    public String getVersion() { return this.version; }

    public void setFlavour(String flavour) { this.flavour = flavour; }
    /**
     * Copies lang.value when called, so passing null throws NullPointerException, and this setter
     * cannot clear the field once it is set.
     */
    public void setLang(Language lang) { this.lang = lang.value; }
    public void setRevision(String revision) { this.revision = revision; }
    public void setVersion(String version) { this.version = version; }
}
