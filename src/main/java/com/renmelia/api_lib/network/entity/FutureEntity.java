/*
 * Read-only match record. league and teams reuse the nested LeagueBean and TeamsBean types of
 * DataEventEntiy, and begin_time stays a string rather than a parsed time.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

/**
 * A past or coming match of a team in the expert statistics: start time, league and the two teams
 * with their scores.
 */
public class FutureEntity {
    private String _id;
    private String begin_time;
    private DataEventEntiy.LeagueBean league;
    private List<DataEventEntiy.TeamsBean> teams;

    public String get_id() {
        return _id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public DataEventEntiy.LeagueBean getLeague() {
        return league;
    }

    public List<DataEventEntiy.TeamsBean> getTeams() {
        return teams;
    }
}
