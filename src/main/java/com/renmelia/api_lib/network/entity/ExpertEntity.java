/*
 * Data holder for one expert's profile and statistics. It holds identity fields (ids, name,
 * avatar, category), counts and rates as ints, text fields such as a description and a value
 * string, and a list of LatelyTrendBean items. It has no logic, only getters and setters, and some
 * fields are declared between methods. Every int defaults to 0 when unset, and every reference,
 * the list included, starts as null.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class ExpertEntity {

    /**
     * status, hit_rate and return_rate are plain ints, so any fractional figure must already be
     * scaled or rounded before it is stored.
     */
    private int status;
    private int hit_rate;
    private int return_rate;
    /**
     * expert_id and _id are two separate string fields, and neither setter copies one into the
     * other.
     */
    private String expert_id;
    private int fan_count;
    private String desc;

    private int total_income; //累计盈利
    private String value; //语录
    private int lately_count; //近期方案
    private int lately_red; //近期红单
    private int highest_red; //最高连红

    /**
     * The lately_* counts and total_return_rate are stored independently. Nothing here recomputes
     * one from another, e.g. setting lately_hit_count leaves lately_count unchanged.
     */
    private int lately_hit_count; //近期中奖数
    private int lately_loss_count; //最近未中奖和
    private int total_return_rate; //近期收益率
    private int lately_refund_count; //退款数量
    /**
     * The getter sits right after the field declarations, but accessor placement has no effect on
     * behavior.
     */
    public int getLately_refund_count() {
        return lately_refund_count;
    }

    public void setLately_refund_count(int lately_refund_count) {
        this.lately_refund_count = lately_refund_count;
    }


    public int getTotal_return_rate() {
        return total_return_rate;
    }

    public void setTotal_return_rate(int total_return_rate) {
        this.total_return_rate = total_return_rate;
    }
    public int getLately_loss_count() {
        return lately_loss_count;
    }

    public void setLately_loss_count(int lately_loss_count) {
        this.lately_loss_count = lately_loss_count;
    }

    public int getLately_hit_count() {
        return lately_hit_count;
    }

    public void setLately_hit_count(int lately_hit_count) {
        this.lately_hit_count = lately_hit_count;
    }

    public int getHighest_red() {
        return highest_red;
    }

    public void setHighest_red(int highest_red) {
        this.highest_red = highest_red;
    }

    public int getTotal_income() {
        return total_income;
    }

    public void setTotal_income(int total_income) {
        this.total_income = total_income;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLately_count() {
        return lately_count;
    }

    public void setLately_count(int lately_count) {
        this.lately_count = lately_count;
    }

    public int getLately_red() {
        return lately_red;
    }

    public void setLately_red(int lately_red) {
        this.lately_red = lately_red;
    }

    /**
     * Fields declared in the middle of the class are still ordinary instance fields, and their
     * position has no effect on behavior. lately_trend is null until set.
     */
    private List<LatelyTrendBean> lately_trend; //最近走势图
    private String name;
    private String category_id;
    private String category_name;


    /**
     * is_follow, scheme_count and is_recommend are ints, reading 0 when never set.
     */
    private int is_follow;
    private String _id;
    private String avatar;
    private int scheme_count;
    private int is_recommend;

    public int getScheme_count() {
        return scheme_count;
    }

    public void setScheme_count(int scheme_count) {
        this.scheme_count = scheme_count;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHit_rate() {
        return hit_rate;
    }

    public void setHit_rate(int hit_rate) {
        this.hit_rate = hit_rate;
    }

    public int getReturn_rate() {
        return return_rate;
    }

    public void setReturn_rate(int return_rate) {
        this.return_rate = return_rate;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public int getFan_count() {
        return fan_count;
    }

    public void setFan_count(int fan_count) {
        this.fan_count = fan_count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Returns the stored list itself, so changes made by a caller are seen through this entity.
     */
    public List<LatelyTrendBean> getLately_trend() {
        return lately_trend;
    }

    public void setLately_trend(List<LatelyTrendBean> lately_trend) {
        this.lately_trend = lately_trend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
