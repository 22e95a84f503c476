/*
 * Version 1-0-0 of the common display-info context holds one window-size string.
 */
package com.selvelio.analytics.models.schemas.contexts.common.displayinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.common.displayinfo.DisplayInfoBase;

import com.google.gson.annotations.SerializedName;

public class DisplayInfo extends DisplayInfoBase {
    private final String schemaVersion = "1-0-0";

    /**
     * Gson writes and reads this field under the key window_size rather than the Java field name.
     */
    @SerializedName("window_size")
    private String windowSize;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getWindowSize() { return this.windowSize; }

    public void setWindowSize(String windowSize) { this.windowSize = windowSize; }
}
