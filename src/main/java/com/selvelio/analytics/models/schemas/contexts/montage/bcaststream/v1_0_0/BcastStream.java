/*
 * Version 1-0-0 of the montage ctx-bcast-stream context holds kind and id strings with plain
 * getters and setters.
 */
package com.selvelio.analytics.models.schemas.contexts.montage.bcaststream.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.bcaststream.BcastStreamBase;

public class BcastStream extends BcastStreamBase {
    private final String schemaVersion = "1-0-0";

    private String kind;
    /**
     * Setters store values as given, with no format or null check on id or kind.
     */
    private String id;

    @Override
    public final String getSchemaVersion() { return this.schemaVersion; }

    public String getId() { return id; }
    public String getKind() { return kind; }

    public void setId(String id) { this.id = id; }
    public void setKind(String kind) { this.kind = kind; }
}
