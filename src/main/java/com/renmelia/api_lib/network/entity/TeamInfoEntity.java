/*
 * Holds the detail record of one team: name, icon, id, score, rank and their change values, rate
 * figures, a nested VersionBean and a list of CurveBean points. Apart from game_id, it has the
 * same fields as TeamEntity. Here score, score_float and rank_float are int, matching the whole
 * numbers in the sample, and the class does not implement Serializable. All state sits in plain
 * fields with getters and setters; nothing is derived or checked.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class TeamInfoEntity {

    /**
     * team_icon : null
     * team_name : 110点投资队
     * _id : 11110100817
     * recent_info : 28
     * steady_rate : 2
     * curve : [{"income_rate":408,"s_time":1585968000000},{"income_rate":198,"s_time":1585281600000},{"income_rate":0,"s_time":1583337600000},{"income_rate":-186,"s_time":1581062400000}]
     * steady_float : 0
     * version : {"number":"v0.0.2","win_rate":85,"steady_rate":95,"score":100}
     * score : 1875
     * income_rate : 39
     * income_float : 28
     * rank_float : 0
     * score_float : 0
     * rank : 1
     * game_name : 英雄联盟
     */

    private String team_icon;
    /**
     * team_icon above is null in the sample, so anything reading getTeam_icon must allow for null.
     */
    private String team_name;
    /**
     * The sample _id 11110100817 exceeds the int range, so the field is a long.
     */
    private long _id;
    private int recent_info;
    private int steady_rate;
    private int steady_float;
    private VersionBean version;
    /**
     * An int here, unlike the double in TeamEntity; the sample score 1875 is a whole number.
     */
    private int score;
    private int income_rate;
    private int income_float;
    /**
     * rank_float and score_float are int here and both 0 in the sample, while TeamEntity keeps
     * them as double.
     */
    private int rank_float;
    private int score_float;
    /**
     * Rank 1 in the sample; it reads 0 when never set.
     */
    private int rank;
    private String game_name;
    /**
     * In the sample the points run from the newest s_time (1585968000000) to the oldest
     * (1581062400000); the list keeps whatever order it is given and is never sorted here.
     */
    private List<CurveBean> curve;

    public String getTeam_icon() {
        return team_icon;
    }

    public void setTeam_icon(String team_icon) {
        this.team_icon = team_icon;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public int getRecent_info() {
        return recent_info;
    }

    public void setRecent_info(int recent_info) {
        this.recent_info = recent_info;
    }

    public int getSteady_rate() {
        return steady_rate;
    }

    public void setSteady_rate(int steady_rate) {
        this.steady_rate = steady_rate;
    }

    public int getSteady_float() {
        return steady_float;
    }

    public void setSteady_float(int steady_float) {
        this.steady_float = steady_float;
    }

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIncome_rate() {
        return income_rate;
    }

    public void setIncome_rate(int income_rate) {
        this.income_rate = income_rate;
    }

    public int getIncome_float() {
        return income_float;
    }

    public void setIncome_float(int income_float) {
        this.income_float = income_float;
    }

    public int getRank_float() {
        return rank_float;
    }

    public void setRank_float(int rank_float) {
        this.rank_float = rank_float;
    }

    public int getScore_float() {
        return score_float;
    }

    public void setScore_float(int score_float) {
        this.score_float = score_float;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public List<CurveBean> getCurve() {
        return curve;
    }

    public void setCurve(List<CurveBean> curve) {
        this.curve = curve;
    }

    /**
     * Same four fields as TeamEntity.VersionBean but a separate type, so a value of one cannot be
     * assigned to the other without copying field by field.
     */
    public static class VersionBean {
        /**
         * number : v0.0.2
         * win_rate : 85
         * steady_rate : 95
         * score : 100
         */

        private String number;
        private int win_rate;
        private int steady_rate;
        private int score;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getWin_rate() {
            return win_rate;
        }

        public void setWin_rate(int win_rate) {
            this.win_rate = win_rate;
        }

        public int getSteady_rate() {
            return steady_rate;
        }

        public void setSteady_rate(int steady_rate) {
            this.steady_rate = steady_rate;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * One curve point; income_rate is signed, ranging from -186 to 408 across the sample.
     */
    public static class CurveBean {
        /**
         * income_rate : 408
         * s_time : 1585968000000
         */

        private int income_rate;
        /**
         * s_time is a long because samples such as 1585968000000 are epoch milliseconds.
         */
        private long s_time;

        public int getIncome_rate() {
            return income_rate;
        }

        public void setIncome_rate(int income_rate) {
            this.income_rate = income_rate;
        }

        public long getS_time() {
            return s_time;
        }

        public void setS_time(long s_time) {
            this.s_time = s_time;
        }
    }
}
