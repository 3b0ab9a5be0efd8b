/*
 * Serializable away-team name, icon and result strings, so the object can travel in an Intent or
 * Bundle.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class AwayTeamBean implements Serializable {
    private String name;
    private String icon;
    private String result;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getResult() {
        return result;
    }
}
