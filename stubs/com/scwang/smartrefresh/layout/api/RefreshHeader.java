// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view shown above the content while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's RefreshHeader also gets move, start and finish calls; here it learns only its view
 * and its state changes.
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
