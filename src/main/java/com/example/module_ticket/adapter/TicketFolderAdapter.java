/*
 * Binds each ticket order to an item_ticket_folder row. The cover image loads through Glide, and
 * the text fields fill straight from the entity. The last line shows the ticket count followed by
 * either the coupons spent or the money paid.
 */
package com.example.module_ticket.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_ticket.R;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;

import java.util.List;

/**
 * The user's ticket orders: order number, status text, cover, name, time, count and what was paid
 * (coupons or money).
 */
public class TicketFolderAdapter extends BaseQuickAdapter<TicketEntity, BaseViewHolder> {

    public TicketFolderAdapter(@Nullable List<TicketEntity> data) {
        super(R.layout.item_ticket_folder, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketEntity item) {
        // Glide loads the cover into the row's image view without blocking the bind.
        Glide.with(mContext).load(item.getCover_img()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvOrderNo, "订单号：" + item.get_id());
        helper.setText(R.id.tvStatus, item.getStatus_str());
        helper.setText(R.id.tvTicketTitle, item.getTicket_name());
        helper.setText(R.id.tvTime, item.getStart_time());
        // With number 2 and coupon_num 3 this reads "2张  3张兑换券". With coupon_num 0, the amount in
        // cents is divided by 100, so 12000 is passed to NumberUtils.thousands as 120.0 and the
        // result follows "¥".
        helper.setText(R.id.tvMoney, item.getNumber() + "张  " + (item.getCoupon_num() > 0
                ? item.getCoupon_num() + "张兑换券"
                : "¥" + NumberUtils.thousands(item.getAmount() / 100.0, true)));
    }
}
