/*
 * Three-level standings-style structure: a phase name, then a list of groups, and in each group a
 * list of teams with an int team_fraction. It holds data only, with getters and setters at each
 * level. Reaching a team's value goes phase → getGroup → getTeams → getTeam_fraction.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class FractionEntity {

    private String phase_name;
    /**
     * group is null until set, not an empty list.
     */
    private List<GroupBean> group;

    public String getPhase_name() {
        return phase_name;
    }

    public void setPhase_name(String phase_name) {
        this.phase_name = phase_name;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    /**
     * A named group inside a phase, holding its own list of teams, which is null until set.
     */
    public static class GroupBean {

        private String name;
        private List<TeamsBean> teams;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TeamsBean> getTeams() {
            return teams;
        }

        public void setTeams(List<TeamsBean> teams) {
            this.teams = teams;
        }

        /**
         * Team entry nested under GroupBean. It is separate from DataEventEntiy.TeamsBean and
         * carries country name, full name, icon and an int team_fraction in place of a score and
         * position.
         */
        public static class TeamsBean {

            private String country_name;
            private String name;
            private String icon;
            private String full_name;
            private String _id;
            /**
             * A primitive int, so a team without a value set reads 0.
             */
            private int team_fraction;

            public String getCountry_name() {
                return country_name;
            }

            public void setCountry_name(String country_name) {
                this.country_name = country_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public int getTeam_fraction() {
                return team_fraction;
            }

            public void setTeam_fraction(int team_fraction) {
                this.team_fraction = team_fraction;
            }
        }
    }
}
