/*
 * Binds the same item_event_game row layout as GameAdapter, showing each game's name and remote
 * icon, with game_default passed as the default image. It extends BaseItemDraggableAdapter so the
 * library's drag-to-reorder support can act on the list. Unlike GameAdapter, it has no all-games
 * first row and no selection background.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class GameSelectAdapter extends BaseItemDraggableAdapter<GameSelectEntity.SelectBean, BaseViewHolder> {


    public GameSelectAdapter(@Nullable List<GameSelectEntity.SelectBean> data) {
        super(R.layout.item_event_game,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameSelectEntity.SelectBean item) {
        helper.setText(R.id.tvTitle,item.getName());
        ImageLoader.getInstance().loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon), R.mipmap.game_default);
    }
}
