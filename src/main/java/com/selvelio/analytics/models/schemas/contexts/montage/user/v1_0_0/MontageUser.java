package com.selvelio.analytics.models.schemas.contexts.montage.user.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.user.MontageUserBase;

/**
 * Version 1-0-0 of the montage user context. The id stays null until set.
 */
public class MontageUser extends MontageUserBase {

    private final String schemaVersion = "1-0-0";

    private String id;

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    public void setId(String id) {
        this.id = id;
    }
}
