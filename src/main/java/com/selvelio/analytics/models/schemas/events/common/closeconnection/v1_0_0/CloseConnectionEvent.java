/*
 * Version 1-0-0 of the close-connection event, recording an id and whether the connection closed
 * safely.
 */
package com.selvelio.analytics.models.schemas.events.common.closeconnection.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.closeconnection.CloseConnectionEventBase;

public class CloseConnectionEvent extends CloseConnectionEventBase {

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException here.
     */
    public CloseConnectionEvent(String id, Boolean safely) {
        setId(id);
        this.safely = safely;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    public boolean isSafely() {
        return safely;
    }

    public void setSafely(boolean safely) {
        this.safely = safely;
    }

    private boolean safely;


}
