package com.selvelio.analytics.models.schemas.events.support;

import analytics.BaseSchema;

import java.util.HashMap;

/**
 * Base of every event: the id every event carries, and the preparation hooks that run before its
 * fields are read for sending.
 */
public abstract class BaseEvent extends BaseSchema implements Event {

    private String id;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Runs before the fields are read for sending, and by default hands on to prepare.
     */
    public void prepareForSend() {
        prepare();
    }

    public void prepare() {
    }

    @Override
    public HashMap<String, Object> convertToHashMap() {
        prepareForSend();
        return super.convertToHashMap();
    }
}
