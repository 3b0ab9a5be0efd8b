/*
 * Mutable holder for one bet selection: team names, odds, event and option ids, a play method, a
 * type and a limit, plus state changed after construction (isOn, isSuccess, the money and obtain
 * texts and an order string). The full constructor fills the selection fields, while the boolean
 * constructor sets only isOn. Odds, money and obtain are kept as Strings, so any arithmetic on
 * them needs parsing by the caller.
 */
package com.renmelia.api_lib.network.entity;

public class RollBallBettingBean {

    private String odds;
    private String victoryTeam;
    private String event_id;
    private boolean isOn;
    private boolean isSuccess;
    private int type;
    private long limit_customer;
    private String op_id;
    private String name;
    private String homeTeam;
    private String awayTeam;
    /**
     * Starts as the text "0", so it reads as zero before setObtain is called.
     */
    private String obtain = "0";//收益
    private String playMethod;
    /**
     * Starts as a fixed non-numeric text rather than a number. Code that parses money as an amount
     * must expect this default until setMoney replaces it.
     */
    private String money = "输入金额";
    private String order;

    /**
     * Takes ten values in an order that differs from the field order: odds comes fifth and op_id
     * seventh, so swapping two of the String arguments still compiles. isOn, isSuccess and order
     * stay false, false and null.
     */
    public RollBallBettingBean(String victoryTeam, String name, String homeTeam, String awayTeam, String odds, String event_id, String op_id, String playMethod, int type, long limit_customer) {
        this.victoryTeam = victoryTeam;
        this.name = name;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.odds = odds;
        this.event_id = event_id;
        this.op_id = op_id;
        this.playMethod = playMethod;
        this.type = type;
        this.limit_customer = limit_customer;
    }
    /**
     * Sets only isOn. Names, odds, ids and playMethod stay null, type and limit_customer stay 0,
     * and obtain and money keep their initial texts.
     */
    public RollBallBettingBean(boolean flag) {
        this.isOn=flag;
    }

    public boolean isOn() {
        return isOn;
    }

    public String getName() {
        return name;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getObtain() {
        return obtain;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public String getMoney() {
        return money;
    }

    public String getOdds() {
        return odds;
    }

    public String getVictoryTeam() {
        return victoryTeam;
    }

    public String getEvent_id() {
        return event_id;
    }

    public int getType() {
        return type;
    }

    public long getLimit_customer() {
        return limit_customer;
    }

    @Override
    public String toString() {
        // Labels the output RollBallBettingResp and leaves out isSuccess, type, limit_customer and
        // order, so those fields never appear in this text.
        return "RollBallBettingResp{" +
                "isOn=" + isOn +
                ", victoryTeam='" + victoryTeam + '\'' +
                ", name='" + name + '\'' +
                ", homeTeam='" + homeTeam + '\'' +
                ", awayTeam='" + awayTeam + '\'' +
                ", odds='" + odds + '\'' +
                ", event_id='" + event_id + '\'' +
                ", op_id='" + op_id + '\'' +
                ", obtain='" + obtain + '\'' +
                ", playMethod='" + playMethod + '\'' +
                ", money='" + money + '\'' +
                '}';
    }

    public String getOp_id() {
        return op_id;
    }

    public String getOrder() {
        return order;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setLimit_customer(long limit_customer) {
        this.limit_customer = limit_customer;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObtain(String obtain) {
        this.obtain = obtain;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public void setOp_id(String op_id) {
        this.op_id = op_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlayMethod(String playMethod) {
        this.playMethod = playMethod;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVictoryTeam(String victoryTeam) {
        this.victoryTeam = victoryTeam;
    }
}
