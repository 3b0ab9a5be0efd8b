/*
 * Binds game choice rows: each shows the game's name, an icon, and a background that follows the
 * item's select flag. The first row always shows a bundled "all games" picture instead of the
 * item's icon.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<GameSelectEntity.SelectBean, BaseViewHolder> {


    public GameAdapter(@Nullable List<GameSelectEntity.SelectBean> data) {
        super(R.layout.item_event_game,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameSelectEntity.SelectBean item) {
        helper.setText(R.id.tvTitle,item.getName());

        // Row position 0 is treated as the all-games entry, so its icon is a local mipmap loaded
        // through Glide and item.getIcon() is ignored.
        if (helper.getLayoutPosition() == 0){
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.choose_game_all)).into((ImageView) helper.getView(R.id.ivIcon));
        }else {
            ImageLoader.getInstance().loadImage(mContext, item.getIcon(), helper.getView(R.id.ivIcon), R.mipmap.game_default);
        }

        // Both branches set a background so that a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.ll_root,R.drawable.game_select);
        }else {
            helper.setBackgroundRes(R.id.ll_root,R.drawable.game_unselect);
        }
    }
}
