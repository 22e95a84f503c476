/*
 * Version 1-0-0 of the stream event; it carries only the id set in its constructor.
 */
package com.selvelio.analytics.models.schemas.events.common.stream.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.stream.StreamEventBase;

public class StreamEvent extends StreamEventBase {

    public StreamEvent(String id) {
        setId(id);
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";
}
