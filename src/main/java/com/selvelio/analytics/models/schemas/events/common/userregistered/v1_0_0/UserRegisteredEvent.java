/*
 * Version 1-0-0 of the user-registered event, which adds a product value to the base schema
 * identity. The id and product are set at construction through their setters.
 */
package com.selvelio.analytics.models.schemas.events.common.userregistered.v1_0_0;

import com.selvelio.analytics.models.schemas.events.common.userregistered.UserRegisteredEventBase;

public class UserRegisteredEvent extends UserRegisteredEventBase
{
    private final String schemaVersion = "1-0-0";
    private String product;

    public UserRegisteredEvent(String id, String product)
    {
        super();
        setId(id);
        // Neither the id nor the product is checked for null here.
        setProduct(product);
    }

    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
