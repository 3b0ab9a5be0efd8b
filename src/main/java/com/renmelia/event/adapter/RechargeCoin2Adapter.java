/*
 * Binds exchange-voucher goods (`RechargeEntity`) into the shared coin item layout. Each row shows
 * the name, the price turned from fen into yuan, and a selected or unselected background.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

/**
 * 兑换券商品：名称和价格（分转元），选中的一项高亮
 */
public class RechargeCoin2Adapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder> {

    public RechargeCoin2Adapter(@Nullable List<RechargeEntity> data) {
        super(R.layout.item_recharge_coin, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeEntity item) {
        helper.setText(R.id.tvName, item.getGoods_name());
        // The price is in fen and dividing by 100.0 yields a double, so 1990 shows as "¥19.9" and
        // 2000 as "¥20.0".
        helper.setText(R.id.tvPrice, "¥" + item.getPrice() / 100.0);
        // The highlight follows only the entity's check flag. To move the selection, change the
        // flags and notify the adapter.
        helper.setBackgroundRes(R.id.llItem, item.isCheck() ? R.drawable.game_select : R.drawable.game_unselect);
    }
}
