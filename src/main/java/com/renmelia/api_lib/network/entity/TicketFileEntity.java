/*
 * Describes one ticket tier (gear) with its name, id, price, give, stock, cost price, coupon count
 * and funds type, plus a check flag that the sample does not include. Instances fill the gears
 * list of TicketGearEntity, whose toString prints them through this class's toString.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class TicketFileEntity implements Serializable {

    /**
     * coupon_num : 12
     * gear_id : 层级id
     * stock_num : 库存余额
     * funds_type : 1
     * gear_name : 超IP
     * price : 200
     * give : 0
     * cost_price : 80000
     */

//    大分类名字
    private String gear_name;
    /**
     * The sample gives text for gear_id here, but numbers such as 1 in TicketGearEntity's sample;
     * the field stays a String.
     */
    private String gear_id;
    private long price;
    private long give;
    private long stock_num;

    /**
     * cost_price and coupon_num have getters but no setters here; the sample cost_price is 80000.
     */
    private long cost_price;
    private int coupon_num;
    private int funds_type;

    /**
     * Defaults to false; only setCheck changes it after construction.
     */
    private boolean check;


    public long getCost_price() {
        return cost_price;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getFunds_type() {
        return funds_type;
    }

    public String getGear_id() {
        return gear_id;
    }

    public String getGear_name() {
        return gear_name;
    }

    public long getGive() {
        return give;
    }

    public long getPrice() {
        return price;
    }

    public long getStock_num() {
        return stock_num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFunds_type(int funds_type) {
        this.funds_type = funds_type;
    }

    public void setGear_id(String gear_id) {
        this.gear_id = gear_id;
    }

    public void setGear_name(String gear_name) {
        this.gear_name = gear_name;
    }

    public void setGive(long give) {
        this.give = give;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStock_num(long stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * Prints gear_id, gear_name, price, give and stock_num only; cost_price, coupon_num,
     * funds_type and check are left out. With the sample it would read price=200, give=0.
     */
    @Override
    public String toString() {
        return "TicketFileBean{" +
                "gear_id='" + gear_id + '\'' +
                ", gear_name='" + gear_name + '\'' +
                ", price=" + price +
                ", give=" + give +
                ", stock_num=" + stock_num +
                '}';
    }
}
