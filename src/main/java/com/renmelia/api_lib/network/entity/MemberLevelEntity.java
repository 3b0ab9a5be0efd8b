/*
 * Describes one membership level sent by the server: a numeric id, the display fields name, icon
 * and desc, a min_points to max_points band and several limit counts, each bound to the JSON key
 * of the same spelling. Every numeric field is an int, so a missing key reads as 0, and nothing
 * here checks that min_points is below max_points.
 */
package com.renmelia.api_lib.network.entity;

public class MemberLevelEntity {

    /**
     * Unlike the String _id of the event and message classes, this _id is an int, so a JSON id
     * holding non-numeric text fails to parse into it.
     */
    private int _id;
    private int daily_limit;
    private int month_limit;
    private String icon;
    private int min_points;
    private int single_limit;
    private int scheme_limit;
    private int times_limit;
    private String name;
    private int max_points;
    private String desc;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getDaily_limit() {
        return daily_limit;
    }

    public void setDaily_limit(int daily_limit) {
        this.daily_limit = daily_limit;
    }

    public int getMonth_limit() {
        return month_limit;
    }

    public void setMonth_limit(int month_limit) {
        this.month_limit = month_limit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMin_points() {
        return min_points;
    }

    public void setMin_points(int min_points) {
        this.min_points = min_points;
    }

    public int getSingle_limit() {
        return single_limit;
    }

    public void setSingle_limit(int single_limit) {
        this.single_limit = single_limit;
    }

    public int getScheme_limit() {
        return scheme_limit;
    }

    public void setScheme_limit(int scheme_limit) {
        this.scheme_limit = scheme_limit;
    }

    public int getTimes_limit() {
        return times_limit;
    }

    public void setTimes_limit(int times_limit) {
        this.times_limit = times_limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMax_points() {
        return max_points;
    }

    public void setMax_points(int max_points) {
        this.max_points = max_points;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
