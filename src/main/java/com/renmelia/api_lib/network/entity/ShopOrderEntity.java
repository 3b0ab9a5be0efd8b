/*
 * Mutable holder for one shop order: goods details, money values, quantities, status codes, times,
 * a card_pass text and a nested ProcessEntity reference, with one getter and one setter per field.
 * amount, price, service_fee and tax are double, discount_amount and freight are long, and the
 * other numbers are int. No setter validates or recomputes anything, so amount is not derived here
 * from price, number, tax or fees.
 */
package com.renmelia.api_lib.network.entity;

public class ShopOrderEntity {

  private double amount;
  private String desc;
  private String goods_cover;
  private String delivery;
  private String details;
  /**
   * discount_amount and freight are long, so adding them to the double money fields converts them
   * to double.
   */
  private long discount_amount;
  private String goods_name;
  private String goods_specs;
  /**
   * This id has no leading underscore, unlike the _id fields in the other entities, and
   * order_number is a separate String.
   */
  private String id;

  private int number;
  private double price;
  /**
   * Stored as given and returned as the same reference by getProcess; it is null until setProcess
   * runs.
   */
  private ProcessEntity process;
  private double service_fee;
  private double tax;
  private int assort;
  private int create_time;

  private String attr;
  private String card_pass;
  private String category_id;
  private int exception_status;

  /**
   * expire_time and create_time are int, unlike the long times in RedPackEntity.
   */
  private int expire_time;
  private long freight;
  private int is_card;
  private String order_number;
  private int pay_channel;
  private int status;
  /**
   * sub_status_str and sub_status are set separately, and nothing here derives the text from the
   * code.
   */
  private String sub_status_str;
  private int sub_status;
  /**
   * Starts false, and only setCheck changes it.
   */
  private boolean check;

  public double getAmount() {
    return amount;
  }

  public int getAssort() {
    return assort;
  }

  public String getAttr() {
    return attr;
  }

  public String getCard_pass() {
    return card_pass;
  }

  public String getCategory_id() {
    return category_id;
  }

  public int getCreate_time() {
    return create_time;
  }

  public String getDelivery() {
    return delivery;
  }

  public String getDesc() {
    return desc;
  }

  public String getDetails() {
    return details;
  }

  public long getDiscount_amount() {
    return discount_amount;
  }

  public int getException_status() {
    return exception_status;
  }

  public int getExpire_time() {
    return expire_time;
  }

  public long getFreight() {
    return freight;
  }

  public String getGoods_cover() {
    return goods_cover;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public String getGoods_specs() {
    return goods_specs;
  }

  public String getId() {
    return id;
  }

  public int getIs_card() {
    return is_card;
  }

  public int getNumber() {
    return number;
  }

  public String getOrder_number() {
    return order_number;
  }

  public int getPay_channel() {
    return pay_channel;
  }

  public double getPrice() {
    return price;
  }

  public ProcessEntity getProcess() {
    return process;
  }

  public double getService_fee() {
    return service_fee;
  }

  public int getStatus() {
    return status;
  }

  public int getSub_status() {
    return sub_status;
  }

  public String getSub_status_str() {
    return sub_status_str;
  }

  public double getTax() {
    return tax;
  }

  public boolean isCheck() {
    return check;
  }

  /**
   * Takes an int and widens it into the double field: setAmount(25) makes getAmount() return 25.0,
   * and no setter here accepts a fractional amount.
   */
  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setAssort(int assort) {
    this.assort = assort;
  }

  public void setAttr(String attr) {
    this.attr = attr;
  }

  public void setCard_pass(String card_pass) {
    this.card_pass = card_pass;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public void setCheck(boolean check) {
    this.check = check;
  }

  public void setCreate_time(int create_time) {
    this.create_time = create_time;
  }

  public void setDelivery(String delivery) {
    this.delivery = delivery;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public void setDiscount_amount(long discount_amount) {
    this.discount_amount = discount_amount;
  }

  public void setException_status(int exception_status) {
    this.exception_status = exception_status;
  }

  public void setExpire_time(int expire_time) {
    this.expire_time = expire_time;
  }

  public void setFreight(long freight) {
    this.freight = freight;
  }

  public void setGoods_cover(String goods_cover) {
    this.goods_cover = goods_cover;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public void setGoods_specs(String goods_specs) {
    this.goods_specs = goods_specs;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_card(int is_card) {
    this.is_card = is_card;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public void setOrder_number(String order_number) {
    this.order_number = order_number;
  }

  public void setPay_channel(int pay_channel) {
    this.pay_channel = pay_channel;
  }

  /**
   * Uses the same int-to-double widening as setAmount: setPrice(199) makes getPrice() return
   * 199.0. setService_fee and setTax, by contrast, take double directly.
   */
  public void setPrice(int price) {
    this.price = price;
  }

  public void setProcess(ProcessEntity process) {
    this.process = process;
  }

  public void setService_fee(double service_fee) {
    this.service_fee = service_fee;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSub_status(int sub_status) {
    this.sub_status = sub_status;
  }

  public void setSub_status_str(String sub_status_str) {
    this.sub_status_str = sub_status_str;
  }

  public void setTax(double tax) {
    this.tax = tax;
  }
}
