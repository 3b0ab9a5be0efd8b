/*
 * Serializable holder for one entry with a name, type, id, team count, start and end times, and a
 * check flag that only setCheck changes. All values pass through unchanged accessors; nothing is
 * derived or validated.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class SpecialBean implements Serializable {
    /**
     * check : true
     * team_count : 10
     * end_time : 1566403200000
     * start_time : 1564156800000
     * name : 欧冠联赛
     * _id : xxxxxx
     * type : match_lol
     */

    private boolean check;
    private int team_count;
    /**
     * start_time and end_time are long because sample values such as 1566403200000 are far above
     * the int maximum of 2147483647.
     */
    private long end_time;
    private long start_time;
    private String name;
    /**
     * Starts non-null, so get_id returns a String even when no id was ever set, until set_id
     * stores null.
     */
    private String _id = "";
    private String type;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getTeam_count() {
        return team_count;
    }

    public void setTeam_count(int team_count) {
        this.team_count = team_count;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
