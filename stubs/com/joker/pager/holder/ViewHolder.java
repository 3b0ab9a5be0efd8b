// Stand-in for the BannerPager library's ViewHolder: holds one page's view and binds a data item to it.
package com.joker.pager.holder;

import android.view.View;

public abstract class ViewHolder<T> {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void onBindView(View itemView, T data, int position);
}
