/*
 * Version 1-0-0 of the save-document event, recording an id and whether the default name was used.
 */
package com.selvelio.analytics.models.schemas.events.common.savedoc.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.savedoc.SaveDocEventBase;

import com.google.gson.annotations.SerializedName;

public class SaveDocEvent extends SaveDocEventBase {

    public SaveDocEvent(String id, boolean usingDefaultName) {
        setId(id);
        this.usingDefaultName = usingDefaultName;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    /**
     * Final with no setter, so the flag is fixed at construction; Gson writes it under the JSON
     * key using_default_name.
     */
    @SerializedName("using_default_name")
    private final boolean usingDefaultName;
}
