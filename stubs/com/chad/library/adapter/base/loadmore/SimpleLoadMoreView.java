// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView: the default load-more row (a spinner with "loading", or "no more").
package com.chad.library.adapter.base.loadmore;

import com.renmelia.eventsmain.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
