/*
 * Version 1-0-0 of the view event, which adds only the id, set at construction, to the base view
 * schema.
 */
package com.selvelio.analytics.models.schemas.events.mobile.view.v1_0_0;

import com.selvelio.analytics.models.schemas.events.mobile.view.ViewEventBase;

public class ViewEvent extends ViewEventBase
{
    private final String schemaVersion = "1-0-0";

    public ViewEvent(String id)
    {
        super();
        setId(id);
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }
}
