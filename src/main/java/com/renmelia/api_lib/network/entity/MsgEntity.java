/*
 * Holds one message with the same fields as MessageListEntity.RowsBean, but as a standalone
 * Serializable type, so a single message can go through Java serialization. Its accessors copy
 * values in and out with no checks.
 */
package com.renmelia.api_lib.network.entity;

/**
 * With no serialVersionUID, the JVM derives one from the class shape, so adding or renaming a
 * field breaks reading copies serialized before the change.
 */
public class MsgEntity implements java.io.Serializable {

    private String _id;
    private int is_top;
    private int is_popup;
    private int assort;
    private String title;
    private String content;
    private String additional;
    private int status;
    private int create_time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }

    public int getAssort() {
        return assort;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
