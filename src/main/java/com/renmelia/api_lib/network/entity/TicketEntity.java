/*
 * Serializable holder for a ticket listing: name, venue, city and coordinates, prices and cost
 * prices, coupon counts, times, status and images, plus the fields grouped under the 票夹 and 我的卖票
 * comments. Each value is a plain field passed through accessors with no checks. count, details,
 * max_cost_price, min_cost_price, over_time and price_type have getters but no setters here, and
 * introduction, seating_img, details and match_img have no sample value above.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class TicketEntity implements Serializable {


    /**
     * ticket_name : 0307 欧冠 西布罗姆维奇 vs 米尔沃尔
     * address : 苹果园体育馆
     * lat : 44
     * price : 565
     * coupon_num : 4
     * create_time : 1584263094089
     * total : 255
     * location : 广东
     * min_cost_price : 5600
     * city : 北京
     * captcha : CAPTCHA_PLACEHOLDER
     * max_cost_price : 6900
     * lng : 66
     * desc : 右手边 12强赛事1
     * max_coupon_num : 18
     * min_coupon_num : 18
     * over_time : 1588953600000
     * start_time : 1586376000000
     * _id : 072120131190
     */

    private String ticket_name;
    private String address;
    /**
     * lat and lng are Strings even though the sample gives 44 and 66, so callers must parse them
     * before any numeric use.
     */
    private String lat;
    /**
     * price and the cost-price fields are long; the sample values 565, 5600 and 6900 are whole
     * numbers.
     */
    private long price;
    private long coupon_num;
    /**
     * create_time and over_time are long because values such as 1584263094089 exceed the int
     * maximum of 2147483647.
     */
    private long create_time;
    private int total;
    private String location;
    private long min_cost_price;
    private String city;
    private String introduction;
    private String captcha;
    private long max_cost_price;
    private String lng;
    private String desc;
    private long max_coupon_num;
    private long min_coupon_num;
    private String seating_img;
    private long over_time;
    private String details;
    private String match_img;
    /**
     * A String, unlike create_time and over_time, although the sample 1586376000000 is numeric;
     * getStart_time returns it as text.
     */
    private String start_time;
    /**
     * Kept as a String so the leading zero of an id like 072120131190 survives; a numeric type
     * would drop it.
     */
    private String _id;
    /**
     * A boxed Integer, like funds_type and number, so it reads null when unset, while the int
     * fields read 0.
     */
    private Integer status;
    private String status_str;
    //      票夹
    private String cover_img;
    private Integer funds_type;
    private Integer number;
    private long count;

    /**
     * getAmount returns this long widened to double, while setAmount takes a long.
     */
    private long amount;    //筹集金额


    //      我的卖票
    private String order_number;
    private String grade_name;


    /**
     * give, max_price and min_price are long; getMax_price and getMin_price widen their values to
     * double, while getGive returns a long.
     */
    private long give;
    private long max_price;
    private long min_price;
    private int price_type;


    public String getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getCity() {
        return city;
    }

    public long getCount() {
        return count;
    }

    public long getCoupon_num() {
        return coupon_num;
    }

    public String getCover_img() {
        return cover_img;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetails() {
        return details;
    }

    public Integer getFunds_type() {
        return funds_type;
    }

    public long getGive() {
        return give;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getMatch_img() {
        return match_img;
    }

    public long getMax_cost_price() {
        return max_cost_price;
    }

    public long getMax_coupon_num() {
        return max_coupon_num;
    }

    public double getMax_price() {
        return max_price;
    }

    public long getMin_cost_price() {
        return min_cost_price;
    }

    public long getMin_coupon_num() {
        return min_coupon_num;
    }

    public double getMin_price() {
        return min_price;
    }

    public Integer getNumber() {
        return number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public long getOver_time() {
        return over_time;
    }

    public long getPrice() {
        return price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getSeating_img() {
        return seating_img;
    }

    public String getStart_time() {
        return start_time;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getTicket_name() {
        return ticket_name;
    }

    public int getTotal() {
        return total;
    }

    public String get_id() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoupon_num(long coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFunds_type(Integer funds_type) {
        this.funds_type = funds_type;
    }

    public void setGive(long give) {
        this.give = give;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMatch_img(String match_img) {
        this.match_img = match_img;
    }

    public void setMax_coupon_num(long max_coupon_num) {
        this.max_coupon_num = max_coupon_num;
    }

    public void setMax_price(long max_price) {
        this.max_price = max_price;
    }

    public void setMin_coupon_num(long min_coupon_num) {
        this.min_coupon_num = min_coupon_num;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSeating_img(String seating_img) {
        this.seating_img = seating_img;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
