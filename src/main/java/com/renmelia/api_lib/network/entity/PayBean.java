/*
 * Holds the result of creating a payment order. It carries integer price and amount fields, the
 * order's id, number and status, a prepay id, a raw data string, and a nested ObjectBean with the
 * parameter set for the payment step, including a sign field. The fields are filled by a
 * deserializer or the setters and read back as stored. Nothing here relates the amounts to one
 * another, so total_price is never computed from price and amount. PayEntity has the same shape as
 * a separate type.
 */
package com.renmelia.api_lib.network.entity;

import com.google.gson.annotations.SerializedName;

public class PayBean {

    /**
     * Amounts are ints, so a fractional JSON number such as 9.5 cannot be stored in them. An
     * absent key leaves 0, which reads the same as a real zero.
     */
    private int price;
    private int amount;
    private int goods_amount;
    private int total_price;
    private int total_amount;
    private String _id;
    private int status;
    private String order_number;
    private String prepay_id;
    /**
     * data and object are separate carriers of the payment details, and either may be null
     * depending on what the response filled. Callers should check the one they use.
     */
    private String data;
    private ObjectBean object;

    public int getAmount() {
        return amount;
    }

    public String getData() {
        return data;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public int getTotal_price() {
        return total_price;
    }

    public String get_id() {
        return _id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The nested payment parameters. The seven fields declared first have both getters and
     * setters. Of the thirteen declared further down, from app_key to attached_data, only signType
     * has a setter; the other twelve have getters only and can be filled only by deserialization.
     */
    public static class ObjectBean {

        private String partnerid;
        private String noncestr;
        private String sign;
        private String prepayid;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String appid;

        /**
         * These getters appear above the fields they read. Java lets a member be used before its
         * declaration within a class, so this order has no effect on behaviour.
         */
        public String getApp_key() {
            return app_key;
        }

        public String getAppid() {
            return appid;
        }

        public String getAttached_data() {
            return attached_data;
        }

        public String getDivision_flag() {
            return division_flag;
        }

        public String getInst_mid() {
            return inst_mid;
        }

        public String getMid() {
            return mid;
        }

        public String getMsg_src() {
            return msg_src;
        }

        public String getMsg_srcid() {
            return msg_srcid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getRequest_timestamp() {
            return request_timestamp;
        }

        public String getSecure_transaction() {
            return secure_transaction;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getSub_app_id() {
            return sub_app_id;
        }

        public String getTid() {
            return tid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        private String app_key;
        private String inst_mid;
        private String mid;
        private String msg_src;
        private String msg_srcid;
        private String notify_url;
        private String division_flag;
        private String request_timestamp;
        private String secure_transaction;
        private String signType;
        private String sub_app_id;
        private String tid;
        private String attached_data;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
