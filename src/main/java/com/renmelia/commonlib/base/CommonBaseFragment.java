/*
 * The inflated root is cached, so when onCreateView runs again the fragment reuses the same view
 * after detaching it from its old parent. The init hooks and loadNavigation run only on the first
 * inflation. onHiddenChanged routes re-showing to onFragmentShow, and setMultiStateView routes
 * taps on state pages to reloadData. page, pageSize and the refresh flags are paging state that
 * subclasses share.
 */
package com.renmelia.commonlib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.ui.util.DisplayUtils;
import com.renmelia.api_lib.network.base.BaseRxFragment;
import com.renmelia.commonlib.widget.BaseMultiStateView;
import com.renmelia.commonlib.widget.SimpleMultiStateView;

/**
 * 基础的fragment：按 getLayoutId()/getLayoutResId() 填充 rootView，
 * 然后依次调用 initView()、initViews()、initData()，再调用 loadNavigation()。
 */
public abstract class CommonBaseFragment extends BaseRxFragment {
    /**
     * Takes the runtime subclass's simple name, not this base class's name.
     */
    public String TAG = getClass().getSimpleName();

    protected View rootView;
    // 分页
    protected int page = 1;
    protected int pageSize = 10;
    protected int pageLimit = 10;
    protected boolean isRefreshing;
    protected boolean refreshing;

    protected int getLayoutId() {
        // Defaults to getLayoutResId, which returns 0, so a subclass overrides one of the two to
        // supply the layout that gets inflated.
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {}

    protected void initViews() {}

    protected void initData() {}

    /**
     * 界面建好后调用一次，加载页面数据
     */
    public void loadNavigation() {}

    /**
     * 点击状态页（空、异常、无网络）时重新加载
     */
    public void reloadData() {}

    /**
     * 隐藏后重新显示时调用
     */
    public void onFragmentShow() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view kept from earlier may still sit in the old container, and giving it to a new
            // parent without removing it first would throw IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // This early return skips the init hooks, so they run once per fragment instance, not
            // once per view creation.
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initViews();
        initData();
        loadNavigation();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown triggers onFragmentShow; hiding does nothing extra.
        if (!hidden) {
            onFragmentShow();
        }
    }

    /**
     * 顶部留出状态栏高度
     */
    public void setTopPadding(View view) {
        // Adds to the existing top padding, so calling this twice on one view adds the status bar
        // height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setMultiStateView(SimpleMultiStateView stateView) {
        stateView.setOnReloadListener(new BaseMultiStateView.OnReloadListener() {
            @Override
            public void onReload() {
                reloadData();
            }
        });
    }

    public void initStateView(SimpleMultiStateView stateView) {
        setMultiStateView(stateView);
    }

    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void openActivity(Class<? extends Activity> cls, int index) {
        Intent intent = new Intent(getActivity(), cls);
        // The started activity reads this int extra under the key index.
        intent.putExtra("index", index);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> cls, String id, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("id", id);
        // The result returns to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }
}
