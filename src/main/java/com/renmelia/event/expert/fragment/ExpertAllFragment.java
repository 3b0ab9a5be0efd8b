/*
 * Shows a paged, single-column list of experts loaded through FollowPresenter2, with
 * pull-to-refresh, load-more and a follow toggle on each row. Paging uses a cursor rather than a
 * page number: onRefresh clears lastExpertId, and each full page received sets it to the id of
 * that page's last expert, which loadExperts sends with the fixed page size of 10. The refreshing
 * flag tells showExperts whether to replace or append, and it also blocks load-more until a
 * refresh has returned a full page. A follow tap stores the row index in followPosition for
 * showFollowed or showUnfollowed to update, and a MessageUserEvent with event 6 starts a new
 * refresh.
 */
package com.renmelia.event.expert.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.commonlib.base.BaseFragment;
import com.renmelia.event.adapter.ExpertTopAdapter;
import com.renmelia.event.contract.ExpertRankContract;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.presenter.FollowPresenter2;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.LoginChecker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertAllFragment extends BaseFragment implements ExpertRankContract.ExpertRankView,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ExpertTopAdapter adapter;
    private FollowPresenter2 presenter;
    /**
     * Set true by onRefresh and cleared only when a refresh returns a full page.
     */
    private boolean refreshing;
    /**
     * Null means start from the first expert.
     */
    private String lastExpertId;
    private int pageSize = 10;
    /**
     * Index of the row whose follow button was tapped last.
     */
    private int followPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_all_top;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        recyclerView = rootView.findViewById(R.id.base_recyclerview);

        adapter = new ExpertTopAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new com.renmelia.commonlib.widget.CustomLoadMoreView());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
        presenter = new FollowPresenter2(this);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the row's get_id as the expert id.
                ExpertEntity expert = (ExpertEntity) adapter.getItem(position);
                getActivity().startActivity(new Intent(getActivity(), ExpertsDetailsActivity.class)
                        .putExtra(Constants.EXPERTS_ID, expert.get_id()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.tvFollow:
                        if (!LoginChecker.ensureLoginSecondary(getActivity())) {
                            // Remembered so that showLoading or showFollowed can update this row
                            // once the follow request returns.
                            followPosition = position;
                            ExpertEntity expert = (ExpertEntity) adapter.getItem(position);
                            // is_follow 0 sends follow; any other value sends unfollow.
                            if (expert.getIs_follow() == 0) {
                                presenter.follow(expert.get_id());
                            } else {
                                presenter.unfollow(expert.get_id());
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 加载专家
     */
    private void loadExperts() {
        // The page size goes as a string, and the cursor is null on a first page.
        presenter.loadFollowers(String.valueOf(pageSize),
                lastExpertId,
                null, null);
    }

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static ExpertAllFragment newInstance() {
        Bundle args = new Bundle();
        ExpertAllFragment fragment = new ExpertAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showExperts(List<ExpertEntity> experts) {
        // A null result ends the refresh and shows the empty view. The cursor is left unchanged; a
        // failed load-more marks the last row failed, so a tap on it asks for the page again.
        if (experts == null) {
            refreshLayout.finishRefresh();
            if (!refreshing) {
                adapter.loadMoreFail();
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View emptyView = inflater.inflate(R.layout.empty_view, null, false);
            adapter.setEmptyView(emptyView);
            return;
        }
        int sizeBeforeAdd = experts.size();
        // On refresh the data is replaced. A short page ends load-more and leaves refreshing true,
        // so onLoadMoreRequested ignores requests until the next refresh.
        if (refreshing) {
            refreshLayout.finishRefresh();
            adapter.setNewData(experts);
            if (experts.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                refreshing = false;
            }

        } else {
            adapter.addData(experts);
            // With pageSize 10, a load-more page of 4 is appended, ends load-more and returns with
            // the cursor unchanged; a page of 10 completes load-more and moves the cursor.
            if (experts.size() < pageSize) {
                adapter.loadMoreEnd();
                return;
            } else {
                adapter.loadMoreComplete();
            }
        }
        // An empty page leaves the cursor alone, so a refresh that returns nothing keeps it null.
        if (sizeBeforeAdd > 0) {
            // For a full page of 10 the cursor becomes the id of the tenth expert.
            lastExpertId = experts.get(sizeBeforeAdd - 1).get_id();
        }
    }

    /**
     * On the main thread, event 6 starts a refresh through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent event) {
        switch (event.event) {
            case 6:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        lastExpertId = null;
        loadExperts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more waits until a refresh has delivered a full page.
        if (refreshing) {
            return;
        }
        refreshing = false;
        loadExperts();
    }

    @Override
    public void showUnfollowed() {
        // Updates the cached row at followPosition and redraws only that row.
        adapter.getItem(followPosition).setIs_follow(0);
        // Only the changed row is rebound, which keeps the scroll position.
        adapter.notifyItemChanged(followPosition);
    }

    @Override
    public void showFollowed() {
        adapter.getItem(followPosition).setIs_follow(1);
        adapter.notifyItemChanged(followPosition);
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * No thread mode is given, so EventBus's default runs this on the posting thread; it reacts to
     * event 6 the same way as login.
     */
    @Subscribe
    public void onMainThread(MessageUserEvent event) {
        switch (event.event) {
            case 6:
                refreshLayout.autoRefresh();
                break;
        }
    }
}
