/*
 * Concrete BaseListFragment with both hooks left empty, so the list has no header rows and a
 * refresh reloads only the articles.
 */
package com.renmelia.event.video.item;

import android.support.v7.widget.RecyclerView;

import com.renmelia.event.adapter.ArticlerAdapter;
import com.renmelia.event.ui.base.BaseListFragment;

/**
 * 头条：文章和视频列表，不带广告
 */
public class HeadlineFragment extends BaseListFragment {

    @Override
    protected void setupList(RecyclerView recyclerView, ArticlerAdapter infoAdapter) {
    }

    @Override
    protected void loadAdverts() {
    }
}
