/*
 * Holds one time entry: a display string, an event count, an optional match_time and a check flag.
 * Three constructors fill different subsets of these fields.
 */
package com.renmelia.api_lib.network.entity;

public class TimeBean {
    private String time;
    private long event_num;
    private boolean check;
    /**
     * A boxed Long so it can be null; the no-argument and (time, check) constructors leave it null
     * and event_num at 0.
     */
    private Long match_time;

    public TimeBean() {
    }

    /**
     * The argument order is match_time, event_num, time, check, unlike the two-argument
     * constructor, which starts with time.
     */
    public TimeBean(Long match_time, long event_num, String time, boolean check) {
        this.match_time = match_time;
        this.event_num = event_num;
        this.time = time;
        this.check = check;
    }

    public TimeBean(String time, boolean check) {
        this.time = time;
        this.check = check;
    }

    public long getEvent_num() {
        return event_num;
    }

    public Long getMatch_time() {
        return match_time;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEvent_num(long event_num) {
        this.event_num = event_num;
    }

    public void setMatch_time(Long match_time) {
        this.match_time = match_time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
