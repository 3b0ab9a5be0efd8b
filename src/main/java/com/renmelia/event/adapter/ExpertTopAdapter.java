/*
 * Binds expert entries into expert_top_item rows: name, recent record summary, longest streak
 * text, avatar and a follow button styled from the follow flag. The follow button is a child click
 * target, so the host screen handles follow actions.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class ExpertTopAdapter extends BaseQuickAdapter<ExpertEntity, BaseViewHolder> {

    public ExpertTopAdapter(@Nullable List<ExpertEntity> data) {
        super(R.layout.expert_top_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpertEntity item) {
        // This local shadows the inherited field and holds the same reference.
        Context mContext = this.mContext;

        helper.setText(R.id.tvName, item.getName());

        // Builds text such as "近10中7" for lately_count 10 and lately_hit_count 7. The numbers are
        // joined as they are, with no formatting.
        helper.setText(R.id.tvJin, "近" + item.getLately_count() + "中" + item.getLately_hit_count());
        helper.setText(R.id.tvLH, item.getHighest_red() + "连红");
        ImageLoader.getInstance().loadImage2(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.ivIcon),R.drawable.user_head);

        // is_follow 0 shows the follow style; any other value shows the followed style with white
        // text.
        if (item.getIs_follow()==0){
            helper.setText(R.id.tvFollow,"+ 关注");
            helper.setBackgroundRes(R.id.tvFollow,R.drawable.sp_experts_follow);
            helper.setTextColor(R.id.tvFollow,mContext.getResources().getColor(R.color.color_333333));

        }else {
            helper.setText(R.id.tvFollow,"已关注");
            helper.setBackgroundRes(R.id.tvFollow,R.drawable.sp_experts_unfollow);
            helper.setTextColor(R.id.tvFollow,mContext.getResources().getColor(R.color.white));
        }

        helper.addOnClickListener(R.id.tvFollow);


    }
}
