/*
 * Binds each payment channel into a row with a remote icon, the channel name and a checkbox. The
 * checkbox reflects the entity's check flag, so the list shows whichever channel the caller has
 * marked.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

/**
 * 充值支付方式列表：图标和渠道名称
 */
public class RechargePayPopAdapter extends BaseQuickAdapter<PayChannelEntity, BaseViewHolder> {

    public RechargePayPopAdapter(@Nullable List<PayChannelEntity> data) {
        super(R.layout.item_pay_channel, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayChannelEntity item) {
        // `mContext` is the context held by `BaseQuickAdapter`. Glide loads the channel's icon
        // into the row's image view.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivIcon));
        // On the following line, the checkbox is reset from `isCheck` at every bind. A single
        // choice is therefore kept by updating the flags and notifying, not by the checkbox alone.
        helper.setText(R.id.tvName, item.getChannel_name());
        ((CheckBox) helper.getView(R.id.cbCheck)).setChecked(item.isCheck());
    }
}
