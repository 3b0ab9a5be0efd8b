/*
 * Mutable holder for one ranking row, with plain getters and setters and no checks; rank is a
 * primitive int that reads 0 until set, while avatar, name, user_id and value stay null until set.
 */
package com.renmelia.api_lib.network.entity;

public class RankEntity {
  private String avatar;
  private String name;
  private int rank;
  private String user_id;
  private String value;

  public String getAvatar() {
    return avatar;
  }

  public String getName() {
    return name;
  }

  public int getRank() {
    return rank;
  }

  public String getUser_id() {
    return user_id;
  }

  public String getValue() {
    return value;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
