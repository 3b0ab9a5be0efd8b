/*
 * Binds navigation RowsBean entries to a title and an optional icon in dialog_event_home_more_item
 * rows.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class EventHomeMoreAdapter extends BaseQuickAdapter<NavigationListBean.RowsBean, BaseViewHolder> {


    public EventHomeMoreAdapter(@Nullable List<NavigationListBean.RowsBean> data) {
        super(R.layout.dialog_event_home_more_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NavigationListBean.RowsBean entity) {
        holder.setText(R.id.tvTitle, entity.getTitle());

        // A null or empty icon URL hides the image instead of loading it. The else branch re-shows
        // it because the row may have been hidden on an earlier bind.
        if (TextUtils.isEmpty(entity.getIcon())) {
            holder.setVisible(R.id.ivIcon, false);
        } else {
            holder.setVisible(R.id.ivIcon, true);
            ImageLoader.getInstance().loadImage(mContext, entity.getIcon(), (ImageView) holder.getView(R.id.ivIcon));
        }
    }

}
