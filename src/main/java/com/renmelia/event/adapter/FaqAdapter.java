/*
 * Lists article entries in item_faq rows and binds only each article's title; the rest of the row
 * comes from the layout.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

public class FaqAdapter extends BaseQuickAdapter<ArticleEntity,BaseViewHolder> {


    /**
     * The data list may be null; BaseQuickAdapter then starts from an empty list.
     */
    public FaqAdapter(@Nullable List<ArticleEntity> data) {
        super(R.layout.item_faq, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleEntity item) {
        helper.setText(R.id.tvTitle,item.getTitle());

    }
}
