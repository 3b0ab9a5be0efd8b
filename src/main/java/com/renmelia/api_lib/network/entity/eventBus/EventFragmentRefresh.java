/*
 * An immutable message carrying one int code, fixed in the constructor and read back through
 * getCode.
 */
package com.renmelia.api_lib.network.entity.eventBus;

/**
 * Asks the event screen to refresh; code 1 reloads its lists.
 */
public class EventFragmentRefresh {
    private int code;

    public EventFragmentRefresh(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
