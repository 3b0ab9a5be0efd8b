/*
 * Plain data holder for one advert entry. Its text fields are description, icon, image URL, key,
 * link URL and title. Its int fields are group, width, height, is_login, link_type, rotation_time
 * and type, plus a long id. It has getters and setters only, with no logic, equality or toString.
 */
package com.renmelia.api_lib.network.entity;

public class AdvertEntity {

    private String desc;
    /**
     * Every numeric field here is a primitive, so a missing value reads as 0 rather than null.
     * Callers cannot tell "absent" from an explicit 0.
     */
    private int group;
    private int height;
    private String icon;
    /**
     * String fields such as image_url and link_url stay null until set, so check them before
     * building requests or loading images.
     */
    private String image_url;
    private int is_login;
    private String key;
    private int link_type;
    private String link_url;
    private int rotation_time;
    private String title;
    private int type;
    private int width;
    /**
     * _id is a long in this class, while the other entities in this package keep _id as a String.
     */
    private long _id;

    public String getDesc() {
        return desc;
    }

    public int getGroup() {
        return group;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_login() {
        return is_login;
    }

    public String getKey() {
        return key;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getRotation_time() {
        return rotation_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public long get_id() {
        return _id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setRotation_time(int rotation_time) {
        this.rotation_time = rotation_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
