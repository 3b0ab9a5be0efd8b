/*
 * Describes one payment channel: its id, display name, icon, integer channel and method codes, and
 * pay_params as a string. check is a boolean that stays false unless the response or setCheck sets
 * it, so a list can mark an entry as chosen.
 */
package com.renmelia.api_lib.network.entity;

public class PayChannelEntity {

    private String _id;
    private String channel_name;
    private String icon;
    private int pay_channel;
    private int pay_method;
    /**
     * Kept as raw text. Nothing here parses it, so any structure it has must be read by the
     * caller.
     */
    private String pay_params;
    private boolean check;

    public String getChannel_name() {
        return channel_name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPay_channel() {
        return pay_channel;
    }

    public int getPay_method() {
        return pay_method;
    }

    public String getPay_params() {
        return pay_params;
    }

    public String get_id() {
        return _id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPay_channel(int pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_params(String pay_params) {
        this.pay_params = pay_params;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
