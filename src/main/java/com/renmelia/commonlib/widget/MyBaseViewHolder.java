/*
 * Adds a visibility helper to the adapter library's BaseViewHolder.
 */
package com.renmelia.commonlib.widget;

import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyBaseViewHolder extends BaseViewHolder {
    public MyBaseViewHolder(View view) {
        super(view);
    }

    /**
     * 设置View的是否可见
     *
     * @param viewId
     * @param visible
     * @return
     */
    public BaseViewHolder setViewVisible(@IdRes int viewId, boolean visible) {
        // false gives GONE rather than INVISIBLE, so the view frees its layout space. Returning
        // this allows chained setter calls.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


}
