/*
 * An event that carries one int type, which is set at construction and has no setter.
 */
package com.renmelia.api_lib.network.entity.eventBus;

public class RefreshEvent {
    private int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
