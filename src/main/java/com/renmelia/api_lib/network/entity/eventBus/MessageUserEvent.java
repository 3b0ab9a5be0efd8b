/*
 * An event for user-related actions such as refresh, logout and follow. It has the same
 * code-plus-payload shape as MessageFragmentEvent but its own code set, 1 to 10. Both classes use
 * 1 for REFRESH, so the event class, not the number, tells them apart.
 */
package com.renmelia.api_lib.network.entity.eventBus;

import org.json.JSONObject;

public class MessageUserEvent {

    public static final int REFRESH = 1;
    public static final int GETDATA = 2;
    public static final int INITDATA = 3;
    public static final int USER_LOGOUT = 4;
    public static final int USER_PWD_MODIFY_LOGOUT = 5;
    public static final int LOGING =6;
    public static final int BIND_COCO_SUCCESS = 7;
    public static final int FOLLOW = 8;
    public static final int FOLLOW2 = 9;
    public static final int FOLLOW3 = 10;

    public int index;

    public int event;
    public String data;
    public JSONObject jsonObj;

    public MessageUserEvent(int _event) {
        this.event = _event;
        this.data ="";
    }
    public MessageUserEvent(int event, int index) {
        this.event = event;
        this.data ="";
        this.index = index;
    }
    /**
     * Keeps _data as given, including null.
     */
    public MessageUserEvent(int _event, String _data) {
        this.event = _event;
        this.data = _data;
    }

    /**
     * Sets only the JSON payload, so data stays null here.
     */
    public MessageUserEvent(int _event, JSONObject _jsonObj) {
        this.event = _event;
        this.jsonObj = _jsonObj;
    }
}
