/*
 * An immutable message carrying one int code, fixed in the constructor and read back through
 * getCode.
 */
package com.renmelia.api_lib.network.entity.eventBus;

/**
 * Asks the event lists to refresh; code 1 reloads them.
 */
public class EventListRefresh {
    private int code;

    public EventListRefresh(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
