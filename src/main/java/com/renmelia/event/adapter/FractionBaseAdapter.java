/*
 * Innermost level of the standings list: binds one team per fraction_base_item row, with a
 * one-based rank, name, points and icon.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.FractionEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class FractionBaseAdapter extends BaseQuickAdapter<FractionEntity.GroupBean.TeamsBean, BaseViewHolder>{
    public FractionBaseAdapter(@Nullable List<FractionEntity.GroupBean.TeamsBean> data) {
        super(R.layout.fraction_base_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FractionEntity.GroupBean.TeamsBean item) {
        // The rank comes from the adapter position, so list order decides the ranking, and the
        // first team shows "1".
        helper.setText(R.id.tvNo,(helper.getAdapterPosition()+1)+"");
        helper.setText(R.id.tvName,item.getName());
        // The fraction is turned into text by string concatenation, so 0 shows "0" rather than
        // being treated as a resource id.
        helper.setText(R.id.tvIntegral,item.getTeam_fraction()+"");
        ImageLoader.getInstance().loadImage(mContext,item.getIcon(),(ImageView) helper.getView(R.id.ivIcon));
    }
}
