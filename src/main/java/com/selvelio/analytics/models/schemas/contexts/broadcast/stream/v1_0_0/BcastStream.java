/*
 * Version 1-0-0 of the stream context: a mutable bean holding kind and id strings, both null until
 * set, with vendor and name inherited from BcastStreamBase.
 */
package com.selvelio.analytics.models.schemas.contexts.broadcast.stream.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.broadcast.stream.BcastStreamBase;

public class BcastStream extends BcastStreamBase {
    private final String schemaVersion = "1-0-0";
    private String kind;
    private String id;

    public BcastStream() {
        super();
    }

    /**
     * Final, so subclasses always report 1-0-0.
     */
    @Override
    public final String getVersion() {
        return schemaVersion;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
