// Stand-in for SmartRefreshLayout 1.x's RefreshState: the steps of a pull-to-refresh, told to the header as they change.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's load-more states, such as Loading and LoadFinish, are not in this stub.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
