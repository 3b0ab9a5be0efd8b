/*
 * An immutable message carrying one int success code, fixed in the constructor and read through
 * getSuccess.
 */
package com.renmelia.api_lib.network.entity.eventBus;

/**
 * Tells the screens that the member levels are stored; 200 means they were loaded.
 */
public class MemberLever {
    private int success;

    public MemberLever(int success) {
        this.success = success;
    }

    public int getSuccess() {
        return success;
    }
}
