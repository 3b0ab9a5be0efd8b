/*
 * Binds live-video room cards: a cover image, a title, a type label, and a type badge. The badge's
 * background and loading animation depend on getTpl(): 1 is the live style, 2 the preview style,
 * and any other value falls through to the replay style.
 */
package com.renmelia.event.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.LiveVideoDataEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveVideoDataEntity, BaseViewHolder> {


    public LiveRoomAdapter(@Nullable List<LiveVideoDataEntity> data) {
        super(R.layout.item_live_room,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveVideoDataEntity item) {
        ImageLoader.getInstance().displayImage(mContext, item.getCover_image(), (ImageView) helper.getView(R.id.ivIcon), R.mipmap.ic_default);
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvType,item.getTpl_text());

        // The animated indicator is hidden on every bind so that only rows with tpl 1 show it,
        // even when a recycled view last showed a live room.
        helper.getView(R.id.ivTypeLoading).setVisibility(View.GONE);
        if (item.getTpl() == 1){//直播中
            helper.setBackgroundRes(R.id.llType,R.drawable.sp_live_type_zhibo);
            // This cast needs the ivTypeLoading image to be an AnimationDrawable; start() begins
            // its frame animation before the view is made visible.
            AnimationDrawable drawable = (AnimationDrawable) ((ImageView) helper.getView(R.id.ivTypeLoading)).getDrawable();
            drawable.start();
            helper.getView(R.id.ivTypeLoading).setVisibility(View.VISIBLE);
        }else if (item.getTpl() == 2){//预告
            helper.setBackgroundRes(R.id.llType,R.drawable.sp_live_type_yugao);
        }else {
            helper.setBackgroundRes(R.id.llType,R.drawable.sp_live_type_huifang);
        }
    }
}
