/*
 * Binds scheme entries into the same expert_top_item layout that ExpertTopAdapter uses. Every
 * displayed field is read from the nested expert object rather than the entry itself. The follow
 * button's styling comes from the scheme's isFollow flag, and taps on it go to the host's
 * child-click listener.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class ExpertsFollowAdapter extends BaseQuickAdapter<SchemeEntity, BaseViewHolder> {

    public ExpertsFollowAdapter(@Nullable List<SchemeEntity> data) {
        super(R.layout.expert_top_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchemeEntity item) {
        Context mContext = this.mContext;
        // getExpert is dereferenced without a check, so each entry must carry an expert.
        helper.setText(R.id.tvName, item.getExpert().getName());
        helper.setText(R.id.tvJin, "近" + item.getExpert().getLately_count() + "中" + item.getExpert().getLately_hit_count());
        helper.setText(R.id.tvLH, item.getExpert().getHighest_red() + "连红");
        ImageLoader.getInstance().loadImage2(mContext, item.getExpert().getAvatar(), (ImageView) helper.getView(R.id.ivIcon), R.drawable.user_head);

        // Value 1 selects the "+ 关注" style and every other value the "已关注" style. ExpertTopAdapter
        // instead tests is_follow against 0, so the two adapters read their flags differently.
        if (item.getIsFollow() == 1) {
            helper.setText(R.id.tvFollow, "+ 关注");
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.sp_experts_follow);
            helper.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.color_333333));
        } else {
            helper.setText(R.id.tvFollow, "已关注");
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.sp_experts_unfollow);
            helper.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.color_999999));
        }
        helper.addOnClickListener(R.id.tvFollow);
    }
}
