package com.example.module_ticket.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_ticket.R;
import com.renmelia.api_lib.network.entity.PayChannelEntity;

import java.util.List;

/**
 * Pay channel rows: icon, channel name and the check mark of the chosen channel.
 */
public class PayAdapter extends BaseQuickAdapter<PayChannelEntity, BaseViewHolder> {

    public PayAdapter(@Nullable List<PayChannelEntity> data) {
        super(R.layout.item_pay_channel, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayChannelEntity item) {
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvName, item.getChannel_name());
        ((CheckBox) helper.getView(R.id.cbCheck)).setChecked(item.isCheck());
    }
}
