// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the list's last row while more pages can be loaded, showing "loading" or "no more".
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the loading view until the list has no more pages, then the end view. */
    public void convert(BaseViewHolder holder) {
        // There is no fail view: a failed page still shows the loading view here, while the
        // library shows a separate fail view and hides all views in the default state.
        boolean end = loadMoreStatus == STATUS_END;
        holder.setGone(getLoadingViewId(), !end);
        holder.setGone(getLoadEndViewId(), end);
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
