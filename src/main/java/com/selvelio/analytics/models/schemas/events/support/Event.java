/*
 * Adds an id, with getter and setter, to the Schema contract.
 */
package com.selvelio.analytics.models.schemas.events.support;

import com.selvelio.analytics.models.schemas.Schema;

public interface Event extends Schema
{
    String getId();
    void setId(String id);
}
