// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: told when the user pulls the layout down far enough to refresh, or autoRefresh runs.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
