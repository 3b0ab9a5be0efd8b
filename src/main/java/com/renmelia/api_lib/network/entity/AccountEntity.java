/*
 * Serializable record of one account entry: order number, amount, balance, create time,
 * description, trade type code and title, in/out type, a numeric type and a headerId. It holds
 * only data, with plain getters and setters and a debug string. The boxed Long fields can be null,
 * while the primitive type and headerId default to 0.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

public class AccountEntity implements Serializable{
    private String order_number;
    /**
     * amount, balance, create_time, trade_type and in_out_type are boxed Longs. They stay null
     * when unset, so unboxing them into a long would throw.
     */
    private Long amount;
    private Long balance;
    private Long create_time;
    private String desc;
    private Long trade_type;
    private String trade_type_title;
    /**
     * type is a primitive int, so it reads 0 until set, and toString does not print it.
     */
    private int type;
    private Long in_out_type;

    /**
     * headerId is a primitive long, so it reads 0 until setHeaderId is called. toString also
     * leaves it out.
     */
    private long headerId;

    public Long getAmount() {
        return amount;
    }

    public Long getBalance() {
        return balance;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public long getHeaderId() {
        return headerId;
    }

    public Long getIn_out_type() {
        return in_out_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public Long getTrade_type() {
        return trade_type;
    }

    public String getTrade_type_title() {
        return trade_type_title;
    }

    public int getType() {
        return type;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setIn_out_type(Long in_out_type) {
        this.in_out_type = in_out_type;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setTrade_type(Long trade_type) {
        this.trade_type = trade_type;
    }

    public void setTrade_type_title(String trade_type_title) {
        this.trade_type_title = trade_type_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field except type and headerId. Unset values show as the text null, e.g.
     * amount=null.
     */
    @Override
    public String toString() {
        return "{" +
                "order_number='" + order_number + '\'' +
                ", amount=" + amount +
                ", balance=" + balance +
                ", create_time=" + create_time +
                ", desc='" + desc + '\'' +
                ", trade_type=" + trade_type +
                ", trade_type_title='" + trade_type_title + '\'' +
                ", in_out_type=" + in_out_type +
                '}';
    }
}
