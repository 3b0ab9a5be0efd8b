/*
 * Paged article list with pull-to-refresh and load-more, on a RecyclerView whose rows can play
 * video in place. Pages are requested by cursor: lastId is the id of the last item currently in
 * the adapter, and null asks for the first page. The inherited refreshing flag is set before every
 * request and decides whether the answer replaces the list or is appended to it. Subclasses add
 * headers in setupList before the first request, and loadAdverts runs only on pull-to-refresh, not
 * on the first load.
 */
package com.renmelia.event.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.adapter.ArticlerAdapter;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.callback.ActionListener;
import com.renmelia.event.video.item.AliyunPlayerHelper;
import com.renmelia.event.video.item.VideoItemController;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.api.ApiClient;
import app.api.UserSession;

/**
 * 文章列表fragment：下拉刷新、按最后一条 id 加载更多，视频行在列表里播放；子类在 setupList 里加表头，在 loadAdverts 里加载广告。
 */
public abstract class BaseListFragment extends AppBaseFragment implements BaseView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, VideoItemController.ItemActionListener, ActionListener {
    private SmartRefreshLayout refreshLayout;
    private ArticlerAdapter adapter;
    private ApiClient api;
    /**
     * Cursor for the next page. It is reset to null on refresh and rewritten after every
     * successful page.
     */
    private String lastId;

    protected abstract void setupList(RecyclerView recyclerView, ArticlerAdapter infoAdapter);

    protected abstract void loadAdverts();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        RecyclerView recyclerView = rootView.findViewById(R.id.base_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. The fragment passes itself for both listener
        // parameters, and its row callbacks here do nothing.
        adapter = new ArticlerAdapter(null, this, this);
        // 视频行在同一个播放器里播放，播放时让本页保持亮屏
        AliyunPlayerHelper.getInstance().setActivity(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        api = ApiClient.create(this);
        // Runs after the adapter is attached, so subclasses can add headers to it, and before the
        // first request.
        setupList(recyclerView, adapter);
        // The first load counts as a refresh, so its page replaces the empty list.
        refreshing = true;
        loadArticles();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        // Dropping the cursor makes the request fetch the first page again.
        lastId = null;
        loadAdverts();
        loadArticles();
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to appending; the request reuses lastId from the previous page.
        refreshing = false;
        loadArticles();
    }

    private void loadArticles() {
        api.getMediaList(UserSession.getInstance().getToken(), null, String.valueOf(pageSize), lastId, null, null,
                new OnSubscribe<List<ArticleEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ArticleEntity>> response) {
                        // Stops the pull-to-refresh spinner on every outcome, including load-more
                        // requests where it is not showing.
                        refreshLayout.finishRefresh();
                        // A non-200 code leaves the list and the cursor untouched and only
                        // releases the load-more footer.
                        if (response.code != 200) {
                            adapter.loadMoreComplete();
                            return;
                        }
                        showArticles(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void showArticles(List<ArticleEntity> list) {
        if (refreshing) {
            // A refresh replaces everything, even with null, which empties the list.
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A short page ends paging. With pageSize 10, a full page of 10 keeps load-more active; a
        // following page of 4 is appended and shows the end footer.
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        List<ArticleEntity> data = adapter.getData();
        // The cursor is read back from the adapter rather than from the response, so an empty
        // reply on load-more keeps the old cursor. After the two pages above it is the id of the
        // 14th item.
        lastId = data.isEmpty() ? null : data.get(data.size() - 1).get_id();
    }

    @Override
    public void onPlayRequested(int position) {
    }

    @Override
    public void onExpand(int position, String title) {
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared player singleton when the view goes, so playback does not outlive
        // the list.
        AliyunPlayerHelper.getInstance().release();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // api is still null if the view was never created.
        if (api != null) {
            api.destroy();
        }
    }
}
