/*
 * Version 1-0-0 of the action event, carrying only the id passed to the constructor.
 */
package com.selvelio.analytics.models.schemas.events.common.action.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.action.ActionEventBase;

public class ActionEvent extends ActionEventBase {

    public ActionEvent(String id) {
        setId(id);
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";
}
