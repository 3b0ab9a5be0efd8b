/*
 * Holds three values with getters and setters: int expires, int is_reg and a String token. The
 * ints read 0 and token reads null until they are set.
 */
package com.renmelia.api_lib.network.entity;

public class SmsEntity {
  private int expires;
  private int is_reg;
  private String token;

  public int getExpires() {
    return expires;
  }

  public int getIs_reg() {
    return is_reg;
  }

  public String getToken() {
    return token;
  }

  public void setExpires(int expires) {
    this.expires = expires;
  }

  public void setIs_reg(int is_reg) {
    this.is_reg = is_reg;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
