/*
 * Version 1-0-0 of the common OS-info context holds seven strings about the operating system, each
 * with a plain getter and setter. Gson annotations map the os-prefixed Java names onto the shorter
 * snake_case keys the schema uses.
 */
package com.selvelio.analytics.models.schemas.contexts.common.osinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.common.osinfo.OSInfoBase;

import com.google.gson.annotations.SerializedName;

public class OSInfo extends OSInfoBase {

    private final String schemaVersion = "1-0-0";

    /**
     * Each SerializedName drops the os prefix, so for example osTimezone is written as timezone
     * and osPlatformType as platform_type.
     */
    @SerializedName("timezone")
    private String osTimezone;

    @SerializedName("name")
    private String osName;

    @SerializedName("platform_type")
    private String osPlatformType;

    @SerializedName("platform_vendor")
    private String osPlatformVendor;

    /**
     * osVersion maps to version and osVersionName maps to version_name, and the two are set
     * independently.
     */
    @SerializedName("version")
    private String osVersion;

    @SerializedName("version_name")
    private String osVersionName;

    @SerializedName("theme")
    private String osTheme;

    /**
     * Final, so the reported version stays 1-0-0 whatever the payload holds.
     */
    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getOsName() { return this.osName; }
    public String getOsPlatformType() { return this.osPlatformType; }
    public String getOsPlatformVendor() { return this.osPlatformVendor; }
    public String getOsTheme() { return this.osTheme; }
    public String getOsTimezone() { return this.osTimezone; }
    public String getOsVersion() { return this.osVersion; }
    public String getOsVersionName() { return this.osVersionName; }

    public void setOsName(String osName) { this.osName = osName; }
    public void setOsPlatformType(String osPlatformType) { this.osPlatformType = osPlatformType; }
    public void setOsPlatformVendor(String osPlatformVendor) { this.osPlatformVendor = osPlatformVendor; }
    public void setOsTheme(String osTheme) { this.osTheme = osTheme; }
    public void setOsTimezone(String osTimezone) { this.osTimezone = osTimezone; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setOsVersionName(String osVersionName) { this.osVersionName = osVersionName; }
}
