/*
 * Base activity for the app module. After the layout is set, it finds the title, back and
 * right-icon views, taking them from the layout's own bar when that bar exists and from the common
 * title bar otherwise. Title setters write to whichever title view was found. `setListData` merges
 * one page of results into a list and drives the refresh and load-more state of
 * `SmartRefreshLayout` and `BaseQuickAdapter`, using the inherited `enableLoading` and
 * `defaultPageSize` fields.
 */
package com.renmelia.event.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import app.util.LoginChecker;

/**
 * app 模块的基础activity。页面布局自带标题栏（layout_app_title_bar，id bar）时用它代替通用标题栏，
 * 否则 titleView 指向通用标题栏的标题。
 */
public abstract class AppBaseActivity extends CommonBaseActivity implements BaseView {
    /**
     * Simple name of the runtime subclass, not of this base class, for use as a log tag.
     */
    public String TAG = getClass().getSimpleName();

    protected TextView titleView;
    protected ImageView backButton;
    protected ImageView rightIconButton;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (findViewById(R.id.bar) != null) {
            // Hides the common bar so only the layout's own bar is shown.
            hideActionbar();
            titleView = findViewById(R.id.tvBarTitle);
            backButton = findViewById(R.id.ivBarBack);
            rightIconButton = findViewById(R.id.ivBarRight);
            // Assumes a layout with the bar also contains `ivBarBack`; without it this line
            // throws.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // In this branch `backButton` and `rightIconButton` stay unassigned, so subclasses
            // must check them for null.
            titleView = findViewById(R.id.title_text);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public void showTitle(String title) {
        // Guards against layouts that have neither title id.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setPageTitle(String title) {
        // Same as `showTitle`.
        showTitle(title);
    }

    public void initTitle(String title) {
        // Same as `showTitle`.
        showTitle(title);
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void goToLogin() {
        LoginChecker.ensureLogin(this);
    }

    /**
     * 列表分页数据：enableLoading 为 true 时替换（刷新），否则追加；不足一页时结束加载更多
     */
    public <T> void setListData(List<T> data, List<T> list, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // `enableLoading` true means a refresh: the old items are dropped and the refresh spinner
        // is stopped.
        if (enableLoading) {
            list.clear();
            refreshLayout.finishRefresh();
        }
        if (data != null) {
            list.addAll(data);
        }
        if (enableLoading) {
            // On refresh the list is handed to the adapter. On load-more only a notify is sent,
            // which works only if this list is already the adapter's data from an earlier
            // `setNewData`.
            adapter.setNewData(list);
        } else {
            adapter.notifyDataSetChanged();
        }
        // If `defaultPageSize` is 10, a page of 7 or a null page calls `loadMoreEnd` and stops
        // paging. A full page of 10 calls `loadMoreComplete`, which allows another request.
        if (data == null || data.size() < defaultPageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
