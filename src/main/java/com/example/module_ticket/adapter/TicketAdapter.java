/*
 * BaseQuickAdapter inflates item_ticket for each row and calls convert to bind one TicketEntity
 * into it. The adapter keeps no state beyond the list it was given.
 */
package com.example.module_ticket.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_ticket.R;
import com.example.module_ticket.ui.activity.TicketDetailsActivity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;

import java.util.List;

/**
 * Ticket list rows: cover, name, time, place and price (a coupon range for coupon tickets); a tap
 * opens the ticket's detail screen with the ticket under "bean".
 */
public class TicketAdapter extends BaseQuickAdapter<TicketEntity, BaseViewHolder> {

    public TicketAdapter(@Nullable List<TicketEntity> data) {
        super(R.layout.item_ticket, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketEntity item) {
        // mContext is the context BaseQuickAdapter holds, and the cover loads with no placeholder.
        Glide.with(mContext).load(item.getCover_img()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvTicketTitle, item.getTicket_name());
        helper.setText(R.id.tvTime, item.getStart_time());
        helper.setText(R.id.tvAddress, item.getCity() + " | " + item.getLocation());
        // Coupon text is chosen when either coupon count is above 0, so min 1 and max 3 give
        // "1-3张兑换券". Otherwise min_price counts cents: 12800 becomes 128.0 before
        // NumberUtils.thousands formats it.
        helper.setText(R.id.tvMoney, item.getMax_coupon_num() > 0 || item.getMin_coupon_num() > 0
                ? item.getMin_coupon_num() + "-" + item.getMax_coupon_num() + "张兑换券"
                : "¥" + NumberUtils.thousands(item.getMin_price() / 100.0, true) + "起");
        // Setting the listener on every bind keeps a recycled row from opening the ticket it
        // showed before. putExtra accepts the item only because TicketEntity is Serializable or
        // Parcelable.
        helper.itemView.setOnClickListener(v ->
                mContext.startActivity(new Intent(mContext, TicketDetailsActivity.class).putExtra("bean", item)));
    }
}
