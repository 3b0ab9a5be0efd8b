/*
 * Serializable holder for one team's ranking row: identity, game, score and rank with their change
 * values, several rate figures, a nested VersionBean and a list of CurveEntity points. Every
 * member is a plain field with a getter and setter, so whoever builds it supplies the values and
 * readers get them back unchanged; nothing is computed or checked. The nested classes are public
 * static, so they can be created without a TeamEntity instance.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ranking entry for a team; the sample _id 81020199388 is larger than an int can hold, so the
 * field is a long.
 */
public class TeamEntity implements Serializable {
    /**
     * game_id : 1
     * team_name : 战队名称
     * team_icon : 战队icon
     * score : 5577.77
     * _id : 81020199388
     * score_float : -8.88
     * rank_float : -8.88
     * rank : 88
     * game_name : 阴阳师
     */

    private int game_id;
    private String team_name;
    private String team_icon;
    /**
     * A double because the sample score 5577.77 has a fractional part that an int would drop.
     */
    private double score;
    private long _id;
    /**
     * Signed and fractional; the sample change is -8.88.
     */
    private double score_float;
    /**
     * rank_float is a double because the sample shows -8.88.
     */
    private double rank_float;
    /**
     * Whole-number position, 88 in the sample; it reads 0 when never set.
     */
    private int rank;
    private String game_name;
    /**
     * income_rate through steady_float have no sample values; they are int and read 0 until set.
     */
    private int income_rate;
    private int income_float;
    private int steady_rate;
    private int recent_info;
    private int steady_float;
    /**
     * Stays null when no version data is set, so check it before reading its fields.
     */
    private VersionBean version;
    /**
     * Null until set; setCurve stores the caller's list by reference, so later changes to that
     * list show through getCurve.
     */
    private List<CurveEntity> curve;


    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_icon() {
        return team_icon;
    }

    public void setTeam_icon(String team_icon) {
        this.team_icon = team_icon;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public double getScore_float() {
        return score_float;
    }

    public void setScore_float(double score_float) {
        this.score_float = score_float;
    }

    public double getRank_float() {
        return rank_float;
    }

    public void setRank_float(double rank_float) {
        this.rank_float = rank_float;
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

    public int getSteady_rate() {
        return steady_rate;
    }

    public void setSteady_rate(int steady_rate) {
        this.steady_rate = steady_rate;
    }

    public int getRecent_info() {
        return recent_info;
    }

    public void setRecent_info(int recent_info) {
        this.recent_info = recent_info;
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

    public List<CurveEntity> getCurve() {
        return curve;
    }

    public void setCurve(List<CurveEntity> curve) {
        this.curve = curve;
    }

    /**
     * Per-version figures; score is a signed int, -10 in the sample, while win_rate and
     * steady_rate are 90 and 97.
     */
    public static class VersionBean {

        /**
         * number : v8.9
         * win_rate : 90
         * steady_rate : 97
         * score : -10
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
     * One point on the team's curve, pairing an income_rate with an s_time.
     */
    public static class CurveEntity {
        /**
         * income_rate : -1.0
         * s_time : 1589904000000
         */

        private int income_rate;
        /**
         * A long because the sample 1589904000000 is far above the int maximum of 2147483647.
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
