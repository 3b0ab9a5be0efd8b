/*
 * Item record with an id, an int assort, a name and an icon, made Parcelable so it can travel in
 * an Android Parcel and be rebuilt by CREATOR. writeToParcel and the Parcel constructor must
 * handle the fields in the same order (_id, assort, name, icon), or values land in the wrong
 * fields.
 */
package com.renmelia.api_lib.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopItemEntity implements Parcelable {

  private String _id;
  private int assort;
  private String name;
  private String icon;

  public int getAssort() {
    return assort;
  }

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public String get_id() {
    return _id;
  }

  public void setAssort(int assort) {
    this.assort = assort;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this._id);
    dest.writeInt(this.assort);
    dest.writeString(this.name);
    dest.writeString(this.icon);
  }

  /**
   * This is the only constructor. It reads back exactly what writeToParcel wrote, and null strings
   * survive because Parcel's writeString and readString carry null.
   */
  protected ShopItemEntity(Parcel in) {
    this._id = in.readString();
    this.assort = in.readInt();
    this.name = in.readString();
    this.icon = in.readString();
  }

  public static final Parcelable.Creator<ShopItemEntity> CREATOR = new Parcelable.Creator<ShopItemEntity>() {
    @Override
    public ShopItemEntity createFromParcel(Parcel source) {
      return new ShopItemEntity(source);
    }

    @Override
    public ShopItemEntity[] newArray(int size) {
      return new ShopItemEntity[size];
    }
  };
}
