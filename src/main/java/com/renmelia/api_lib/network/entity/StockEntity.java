/*
 * Pairs an LsEventListBean with a view type so a multi-item list adapter can tell header rows from
 * data rows through getItemType.
 */
package com.renmelia.api_lib.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StockEntity implements MultiItemEntity {
    public static final int TYPE_HEADER = 1; //标题
    public static final int TYPE_DATA = 2; //数据
    /**
     * Expected to be TYPE_HEADER (1) or TYPE_DATA (2), but neither the constructor nor setItemType
     * checks the value.
     */
    private int itemType;

    private LsEventListBean eventListBean;

    public StockEntity(int itemType, LsEventListBean eventListBean) {
        this.itemType = itemType;
        this.eventListBean = eventListBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public LsEventListBean getEventListBean() {
        return eventListBean;
    }

    public void setEventListBean(LsEventListBean eventListBean) {
        this.eventListBean = eventListBean;
    }
}
