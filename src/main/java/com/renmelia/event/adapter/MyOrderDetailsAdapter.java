/*
 * Binds order detail rows as plain title and value pairs, one row for each DataBean in the list.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ShopOrderDetailsBean;
import com.renmelia.eventsmain.R;

import java.util.List;

public class MyOrderDetailsAdapter extends BaseQuickAdapter<ShopOrderDetailsBean.DataBean, BaseViewHolder> {



    public MyOrderDetailsAdapter(@Nullable List<ShopOrderDetailsBean.DataBean> data) {
        super(R.layout.adapter_item_order,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopOrderDetailsBean.DataBean item) {
        // BaseViewHolder setters return the holder, so both labels are set in one chained call.
        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvContent,item.getValue());

    }
}
