/*
 * Serializable game id, name and icon strings, so the object can be passed in an Intent extra.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class GameTitleBean implements Serializable {
    private String _id;
    private String name;
    private String icon;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
