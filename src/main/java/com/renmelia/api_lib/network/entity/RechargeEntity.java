/*
 * Mutable holder for one purchasable item's data: amount, gift, market_price, price and stock as
 * long, funds_type as int, descriptive texts as String, and a check flag. Every getter returns its
 * field unchanged, and setters store values without validation. amount and price each have an int
 * and a long setter that write the same long field, so callers may pass either width.
 */
package com.renmelia.api_lib.network.entity;

public class RechargeEntity {

  private long amount;
  private String attributes;
  private String category_id;
  private String cover;
  private String desc;
  private String details;
  private int funds_type;
  private long gift;
  private String goods_name;
  private String icon;
  private long market_price;
  private String name;
  private String order_name;
  private long price;
  private long stock;
  private String _id;
  /**
   * Starts false on a new instance, and only setCheck changes it.
   */
  private boolean check;

  public long getAmount() {
    return amount;
  }

  public String getAttributes() {
    return attributes;
  }

  public String getCategory_id() {
    return category_id;
  }

  public String getCover() {
    return cover;
  }

  public String getDesc() {
    return desc;
  }

  public String getDetails() {
    return details;
  }

  public int getFunds_type() {
    return funds_type;
  }

  public long getGift() {
    return gift;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public String getIcon() {
    return icon;
  }

  public long getMarket_price() {
    return market_price;
  }

  public String getName() {
    return name;
  }

  public String getOrder_name() {
    return order_name;
  }

  public long getPrice() {
    return price;
  }

  public long getStock() {
    return stock;
  }

  public String get_id() {
    return _id;
  }

  public boolean isCheck() {
    return check;
  }

  /**
   * The int overload widens to long with no loss, so setAmount(500) and setAmount(500L) both leave
   * getAmount() at 500. A call with an int argument binds to this overload because it is the exact
   * match.
   */
  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }

  public void setAttributes(String attributes) {
    this.attributes = attributes;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public void setCheck(boolean check) {
    this.check = check;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public void setFunds_type(int funds_type) {
    this.funds_type = funds_type;
  }

  public void setGift(long gift) {
    this.gift = gift;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setMarket_price(long market_price) {
    this.market_price = market_price;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder_name(String order_name) {
    this.order_name = order_name;
  }

  /**
   * Uses the same widening as setAmount(int): setPrice(99) stores 99L, and getPrice() returns the
   * long field.
   */
  public void setPrice(int price) {
    this.price = price;
  }

  public void setPrice(long price) {
    this.price = price;
  }

  public void setStock(long stock) {
    this.stock = stock;
  }

  public void set_id(String _id) {
    this._id = _id;
  }
}
