/*
 * Holds one navigation group from a response: the group's own desc, key and title, plus a list of
 * RowsBean entries that each describe a single item with a title, icon, link and integer flags. A
 * deserializer or the setters fill the fields, and the getters read them back unchanged. No field
 * is checked or given a default. A key the response omits leaves its String null and its int 0,
 * and a real 0 looks the same.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class NavigationListBean {

    private String desc;
    private String key;
    private String title;
    /**
     * Null rather than empty when the response carries no rows key, so code that loops over
     * getRows() needs a null check first.
     */
    private List<RowsBean> rows;

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class RowsBean {

        private String desc;
        private String key;
        private int group;
        private int type;
        private int is_login;
        private String icon;
        private String link_url;
        private String title;

        public String getDesc() {
            return desc;
        }

        public int getGroup() {
            return group;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_login() {
            return is_login;
        }

        public String getKey() {
            return key;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
