// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the refresh layout as its header creator and refresh listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only these two setters are declared; the library's RefreshLayout also declares refresh calls
 * such as autoRefresh and finishRefresh.
 */
public interface RefreshLayout {

    /** Whether the content moves down with the header while pulled (else the header slides over it). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
