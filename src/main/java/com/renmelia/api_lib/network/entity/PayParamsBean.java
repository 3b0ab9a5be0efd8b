/*
 * Holds four string parameters for a payment: app_id, path, username and android_app_id.
 * android_app_id has a getter but no setter, so only deserialization can fill it.
 */
package com.renmelia.api_lib.network.entity;

public class PayParamsBean {

    private String app_id;
    private String path;
    private String username;
    private String android_app_id;

    public String getAndroid_app_id() {
        return android_app_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
