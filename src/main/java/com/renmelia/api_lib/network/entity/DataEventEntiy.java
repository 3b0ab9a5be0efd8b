/*
 * Data holder for one event. It keeps ids, begin and end times, game id, status, level, location
 * fields, period, a hot flag and an in-play flag at the top level. It nests one LeagueBean and a
 * list of TeamsBean, so reading a team's score goes event → teams → score. There is no logic, only
 * getters and setters on each level.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class DataEventEntiy {

    /**
     * Every int field here defaults to 0 when unset, so 0 cannot be told apart from a missing
     * value.
     */
    private int is_inplay;
    private String _id;
    /**
     * begin_time, end_time and create_time are ints, matching the int times used in ArticleEntity.
     */
    private int begin_time;
    private int end_time;
    private String game_id;
    private int bo;
    private int event_status;
    private int risk_level;
    private String country;
    private String continent;
    private int dimension;
    private int create_time;
    private String place;
    private int period;
    /**
     * league is a single nested object and is null until set. Read it through getLeague before
     * reaching its name fields.
     */
    private LeagueBean league;
    private int is_hot;
    /**
     * teams is null until set, not an empty list, so iterate only after a null check.
     */
    private List<TeamsBean> teams;

    public int getIs_inplay() {
        return is_inplay;
    }

    public String get_id() {
        return _id;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getGame_id() {
        return game_id;
    }

    public int getBo() {
        return bo;
    }

    public int getEvent_status() {
        return event_status;
    }

    public int getRisk_level() {
        return risk_level;
    }

    public String getCountry() {
        return country;
    }

    public String getContinent() {
        return continent;
    }

    public int getDimension() {
        return dimension;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getPlace() {
        return place;
    }

    public int getPeriod() {
        return period;
    }

    public LeagueBean getLeague() {
        return league;
    }

    public int getIs_hot() {
        return is_hot;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this event.
     */
    public List<TeamsBean> getTeams() {
        return teams;
    }

    public void setIs_inplay(int is_inplay) {
        this.is_inplay = is_inplay;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public void setRisk_level(int risk_level) {
        this.risk_level = risk_level;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setLeague(LeagueBean league) {
        this.league = league;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setTeams(List<TeamsBean> teams) {
        this.teams = teams;
    }

    /**
     * League details nested inside an event: id, name, alias and English name, all strings that
     * stay null when unset.
     */
    public static class LeagueBean {

        private String _id;
        private String name;
        private String alias;
        private String name_en;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public String getName_en() {
            return name_en;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }
    }

    /**
     * One team entry inside an event, holding its id, name, int score, icon and int position. The
     * two ints default to 0. This type is separate from FractionEntity's nested TeamsBean, which
     * has different fields.
     */
    public static class TeamsBean {

        private String _id;
        private String name;
        private int score;
        private String icon;
        private int position;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        /**
         * score is a primitive, so a team with no score set reads 0.
         */
        public int getScore() {
            return score;
        }

        public String getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
