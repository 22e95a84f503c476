package com.selvelio.analytics.models.schemas.events.common.duration.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.duration.DurationEventBase;

public class DurationEvent extends DurationEventBase {
    /**
     * The three values are stored as given, with no range check.
     */
    public DurationEvent(String id, int start, int duration, int end) {
        setId(id);
        this.start = start;
        this.duration = duration;
        this.end = end;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    private int start;
    private int duration;
    private int end;
}
