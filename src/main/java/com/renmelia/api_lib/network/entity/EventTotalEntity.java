/*
 * Three int counters of events grouped by start state. Each stays 0 until set, and the class has
 * getters and setters only.
 */
package com.renmelia.api_lib.network.entity;

public class EventTotalEntity {

    private int beginning; //进行中
    private int tomorrow_unbegin; //明天未开始
    private int today_unbegin; //今日未开始

    public int getBeginning() {
        return beginning;
    }

    /**
     * The getters run today before tomorrow, the reverse of the field order, which has no effect
     * on behavior.
     */
    public int getToday_unbegin() {
        return today_unbegin;
    }

    public int getTomorrow_unbegin() {
        return tomorrow_unbegin;
    }

    public void setBeginning(int beginning) {
        this.beginning = beginning;
    }

    public void setToday_unbegin(int today_unbegin) {
        this.today_unbegin = today_unbegin;
    }

    public void setTomorrow_unbegin(int tomorrow_unbegin) {
        this.tomorrow_unbegin = tomorrow_unbegin;
    }
}
