/*
 * Version 1-0-0 of the error-info event, carrying an id and an error message string.
 */
package com.selvelio.analytics.models.schemas.events.common.errorinfo.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.errorinfo.ErrorInfoEventBase;

public class ErrorInfoEvent extends ErrorInfoEventBase {

    /**
     * The message is stored without validation and can be replaced later through setError.
     */
    public ErrorInfoEvent(String id, String error) {
        setId(id);
        this.error = error;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    private String error;
}
