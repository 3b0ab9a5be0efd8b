/*
 * Holds one grouped entry with a name, group name, description and id, plus an op payload kept as
 * an untyped Object and turned into OpBean values only when asked. Both converters serialize op to
 * JSON with a fresh Gson and parse that JSON back into the requested type, so the stored value
 * itself is never changed.
 */
package com.renmelia.api_lib.network.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpBean implements Serializable {

    /**
     * desc : xxxxxx
     * group_name : xxxxxx
     * name : xxxxxx
     * op : [{"_id":"xxxxxxxx","name":"主","odds":"xxxxxx"},{"_id":"xxxxxxxx","name":"平","odds":"xxxxxx"},{"_id":"xxxxxxxx","name":"客","odds":"xxxxxx"}]
     * _id : xxxxxx
     */
    private String desc;
    private String group_name;
    private String name;
    /**
     * Typed as Object so it can take whatever shape arrives; setOp stores a List<OpBean>, and the
     * getters re-serialize that list like any other value.
     */
    private Object op;
    private String _id;

    public String getDesc() {
        return desc;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a new list on each call, so edits to it never reach op; a null op serializes to
     * "null" and comes back as null rather than an empty list.
     */
    public List<OpBean> getOp() {
        //将Object序列化
        String json = new Gson().toJson(op);
        //将json串反序列化
        return new Gson().fromJson(json, new TypeToken<ArrayList<OpBean>>() {
        }.getType());
    }

    /**
     * Meant for a single-object payload; if op holds an array, as in the sample above, Gson throws
     * instead of picking an element.
     */
    public OpBean getOpObject() {
        //将Object序列化
        String json = new Gson().toJson(op);
        //将json串反序列化
        return new Gson().fromJson(json, OpBean.class);
    }

    public String get_id() {
        return _id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOp(List<OpBean> op) {
        this.op = op;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
