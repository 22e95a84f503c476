/*
 * Version 1-0-0 of the close-document event, holding an id and a free-form close option string.
 */
package com.selvelio.analytics.models.schemas.events.common.closedoc.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.closedoc.CloseDocEventBase;

import com.google.gson.annotations.SerializedName;

public class CloseDocEvent extends CloseDocEventBase {

    public CloseDocEvent(String id, String closeOpt) {
        setId(id);
        this.closeOpt = closeOpt;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    public String getCloseOpt() {
        return closeOpt;
    }

    public void setCloseOpt(String closeOpt) {
        this.closeOpt = closeOpt;
    }

    /**
     * Gson uses close_opt as this field's JSON key instead of the Java name; any string, null
     * included, is stored unchecked.
     */
    @SerializedName("close_opt")
    private String closeOpt;

}
