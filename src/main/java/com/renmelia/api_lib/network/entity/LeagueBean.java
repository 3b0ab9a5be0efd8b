/*
 * A serializable record of an entry's _id, name and alias plus a list of SpecialBean; it has
 * getters only, and getSpecial returns the held list itself, which stays null when nothing filled
 * it.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;
import java.util.List;

public class LeagueBean implements Serializable {
    private String _id;
    private String name;
    private String alias;
    private List<SpecialBean> special;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }
}
