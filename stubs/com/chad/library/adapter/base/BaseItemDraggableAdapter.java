// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter: its one caller uses it as a plain BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Only the constructor is here: the library class's drag and swipe support is absent.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
