/*
 * Points the list adapter library's LoadMoreView at this module's layout and at the ids of its
 * loading and load-end parts; the library decides which part is visible.
 */
package com.renmelia.commonlib.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renmelia.mylibrary.R;

/**
 * 列表底部的加载更多行：加载中 / 没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
