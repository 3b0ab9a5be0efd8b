/*
 * Binds expert entries into rows of the expert_hot_item layout. BaseQuickAdapter calls convert
 * once for each visible row and passes it a recycled holder. Each bind loads the avatar, sets the
 * name, picks a medal image for the first three layout positions and styles the follow button from
 * the entity's follow flag. Taps on the follow container reach the hosting screen through the
 * adapter's child-click listener.
 */
package com.renmelia.event.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class ExpertHotAdapter extends BaseQuickAdapter<ExpertEntity, BaseViewHolder> {

    public ExpertHotAdapter(@Nullable List<ExpertEntity> data) {
        super(R.layout.expert_hot_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpertEntity item) {
        ImageLoader.getInstance().loadImage2(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivIcon), R.drawable.user_head);
        helper.setText(R.id.tvTitle, item.getName());
        // Starts as null so that rows from position 3 on clear any medal left in a recycled
        // holder; setImageDrawable with null leaves the view empty.
        Drawable drawable = null;
        // Layout position counts any header rows of the RecyclerView, so headers shift which
        // entries get the medals.
        if (helper.getLayoutPosition() == 0) {

            drawable = mContext.getResources().getDrawable(R.mipmap.first);
        } else if (helper.getLayoutPosition() == 1) {
            drawable = mContext.getResources().getDrawable(R.mipmap.second);
        } else if (helper.getLayoutPosition() == 2) {
            drawable = mContext.getResources().getDrawable(R.mipmap.third);
        }
        helper.setImageDrawable(R.id.ivRank, drawable);
        // Only 0 counts as not followed; any other value gets the followed styling. Both branches
        // set every styled property, so a recycled holder never keeps the other state's look.
        if (item.getIs_follow() == 0) {
            helper.setText(R.id.tvFollow, "关注");
            helper.setText(R.id.tvTag, "+");
            helper.setBackgroundRes(R.id.llFollow, R.drawable.sp_experts_follow);
            helper.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tvTag, mContext.getResources().getColor(R.color.color_333333));
        } else {
            helper.setText(R.id.tvFollow, "取消关注");
            helper.setText(R.id.tvTag, "-");
            helper.setBackgroundRes(R.id.llFollow, R.drawable.sp_experts_unfollow);
            helper.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tvTag, mContext.getResources().getColor(R.color.color_999999));
        }
        // Registers the container so the host's item-child click listener receives taps on it.
        helper.addOnClickListener(R.id.llFollow);
    }
}
