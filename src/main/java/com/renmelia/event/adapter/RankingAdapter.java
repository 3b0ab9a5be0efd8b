/*
 * Binds leaderboard rows: a rank marker, avatar, name, and value. Rank comes from the row's layout
 * position, not the entity, so the list must already be in rank order. A value containing "%" has
 * its first % range passed to SpanBuilder.buildSpan with the theme color and 12sp. Any other value
 * must be an integer string, divided by 100 with truncation and grouped by NumberUtils.thousands,
 * so "12345" shows as 123. A value that is neither makes Long.parseLong throw
 * NumberFormatException.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.RankEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.event.util.SpanBuilder;
import com.renmelia.eventsmain.R;

import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {


    public RankingAdapter(@Nullable List<RankEntity> data) {
        super(R.layout.ranking_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankEntity item) {
        // 前三名显示奖牌图标，其余显示名次
        switch (helper.getLayoutPosition()){
            // Each case sets both tvRank and imgRank visibility because rows are recycled.
            // Positions 0 to 2 show medal images; later positions show position plus one as text,
            // so position 3 reads "4".
            case 0:
                helper.getView(R.id.tvRank).setVisibility(View.GONE);
                helper.getView(R.id.imgRank).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imgRank,R.mipmap.rank1);
                break;
            case 1:
                helper.getView(R.id.tvRank).setVisibility(View.GONE);
                helper.getView(R.id.imgRank).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imgRank,R.mipmap.rank2);
                break;
            case 2:
                helper.setImageResource(R.id.imgRank,R.mipmap.rank3);
                helper.getView(R.id.tvRank).setVisibility(View.GONE);
                helper.getView(R.id.imgRank).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.tvRank).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgRank).setVisibility(View.GONE);
                helper.setText(R.id.tvRank,(helper.getLayoutPosition()+1)+"");
                break;
        }
        // 头像
        if (!TextUtils.isEmpty(item.getAvatar())){

            // A non-empty avatar URL loads remotely with user_head as the default. Otherwise the
            // bundled user_head is loaded directly through Glide.
            ImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.imgPic), R.drawable.user_head);

        }else {
            Glide.with(mContext).load(Integer.valueOf(R.drawable.user_head)).into((ImageView)helper.getView(R.id.imgPic));
        }
        // 名称
        helper.setText(R.id.tvName,item.getName());
        // 数值
        String itemValue = item.getValue();
        // 是否包含 %
        if (itemValue.contains("%")){
            // 在文本中标记 %
            helper.setText(R.id.tvContent,SpanBuilder.buildSpan(itemValue,itemValue.indexOf("%"),itemValue.indexOf("%")+1,mContext.getResources().getColor(R.color.color_theme),DensityUtil.sp2px(mContext,12)));
        }else {
            // 数值金额转换
            helper.setText(R.id.tvContent,NumberUtils.thousands(Long.valueOf(Long.parseLong(itemValue)/100),false));
        }
    }
}
