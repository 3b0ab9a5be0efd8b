/*
 * A read-only holder of a cover image string, a title, and a tpl code paired with its tpl_text; it
 * has only getters, so nothing in this class sets the values.
 */
package com.renmelia.api_lib.network.entity;

public class LiveVideoDataEntity {
    private String cover_image;
    private String title;
    private int tpl;
    private String tpl_text;

    public String getCover_image() {
        return cover_image;
    }

    public String getTitle() {
        return title;
    }

    public int getTpl() {
        return tpl;
    }

    public String getTpl_text() {
        return tpl_text;
    }
}
