/*
 * Binds each coupon entity to an item_ticket_coupon row, showing its amount in yuan, its goods
 * name and its check state, and forwards a row tap to the IntPairListener as (position, 0). The
 * check box only mirrors item.isCheck(), and tapping a row does not change that state here.
 */
package com.example.module_ticket.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_ticket.R;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;

import pay.listener.IntPairListener;

import java.util.List;

/**
 * Coupon rows of the coupon popup: value, name and check mark; a tap reports (position, 0).
 */
public class TicketCouponAdapter extends BaseQuickAdapter<ShopOrderEntity, BaseViewHolder> {

    private IntPairListener listener;

    public TicketCouponAdapter(@Nullable List<ShopOrderEntity> data) {
        super(R.layout.item_ticket_coupon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopOrderEntity item) {
        // The position is read when the row is bound, so a tap reports where the row sat at bind
        // time.
        final int pos = helper.getLayoutPosition();
        // The amount is in cents, and the double division keeps a decimal, so 1500 shows "¥15.0".
        helper.setText(R.id.tvMoney, "¥" + item.getAmount() / 100.0);
        helper.setText(R.id.tvTitle, item.getGoods_name());
        ((CheckBox) helper.getView(R.id.cbCheck)).setChecked(item.isCheck());
        // setListener must have been called before a row is tapped, or this call hits a null
        // listener.
        helper.itemView.setOnClickListener(v -> listener.onIntPair(pos, 0));
    }

    public void setListener(IntPairListener listener) {
        this.listener = listener;
    }
}
