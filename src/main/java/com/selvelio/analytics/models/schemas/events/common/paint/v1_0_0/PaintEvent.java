/*
 * Version 1-0-0 of the paint event, recording an id plus pen and color strings, each replaceable
 * through its setter.
 */
package com.selvelio.analytics.models.schemas.events.common.paint.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.paint.PaintEventBase;

public class PaintEvent extends PaintEventBase {

    /**
     * The argument order is pen, then color; both are plain strings, so swapping them still
     * compiles without error.
     */
    public PaintEvent(String id, String pen, String color) {
        setId(id);
        this.pen = pen;
        this.color = color;
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    private final String schemaVersion = "1-0-0";

    public String getColor() {
        return color;
    }

    public String getPen() {
        return pen;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPen(String pen) {
        this.pen = pen;
    }

    private String pen;
    private String color;
}
