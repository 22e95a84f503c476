/*
 * Version 1-0-0 of the counter event, pairing an id with an integer quantity.
 */
package com.selvelio.analytics.models.schemas.events.common.counter.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.counter.CounterEventBase;

public class CounterEvent extends CounterEventBase {

    /**
     * qtty is stored as given; zero and negative counts are accepted without checks.
     */
    public CounterEvent(String id, int qtty) {
        setId(id);
        this.qtty = qtty;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    public int getQtty() {
        return qtty;
    }

    public void setQtty(int qtty) {
        this.qtty = qtty;
    }

    private int qtty;
}
