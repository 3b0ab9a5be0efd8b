/*
 * Wraps one payload of type T with an item type so that a BaseRecyclerViewAdapterHelper multi-type
 * adapter can pick a layout through getItemType. TYPE_HEADER and TYPE_DATA are the two codes
 * offered, but the constructor accepts any int.
 */
package com.renmelia.api_lib.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SimpleStockEntity<T> implements MultiItemEntity {
  public static final int TYPE_HEADER = 1;
  public static final int TYPE_DATA = 2;
  private int itemType;
  private T date;

  public T getDate() {
    return date;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setDate(T date) {
    this.date = date;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public SimpleStockEntity(int itemType, T date) {
    this.itemType = itemType;
    this.date = date;
  }
}
