/*
 * Pages through SchemeEntity items from RegisterPresenter.submitRegistration, pageSize at a time,
 * in a pull-to-refresh list with adapter load-more. onCreate reads the arguments that pick the
 * sort field, sport_fid, assort and data_type, and loadPage turns them into request parameters.
 * isRefresh tells showSchemes whether a result replaces the list or is appended:
 * onLoadMoreRequested clears it and advances pageIndex, while loadData sets it and requests page
 * 1. loadData is public so a parent can trigger a reload, and it does nothing until onViewCreated
 * has set viewCreated.
 */
package com.renmelia.event.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.eventBus.MemberLever;
import com.renmelia.commonlib.base.CommonBaseFragment;
import com.renmelia.event.adapter.ExpertsListAdapterV2;
import com.renmelia.event.contract.ExpertListContract2;
import com.renmelia.event.presenter.RegisterPresenter;
import com.renmelia.event.ui.activity.SchemeDetailsActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertListFragment extends CommonBaseFragment implements
        ExpertListContract2.ExpertListView, com.scwang.smartrefresh.layout.listener.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    private RegisterPresenter expertListPresenter;
    private RecyclerView listView;

    private ExpertsListAdapterV2 listAdapter;
    private SmartRefreshLayout refreshLayout;
    private String assort;
    private String sportId;          //游戏Id
    private String sportFid;          //一级游戏id
    private String sortField;
    /**
     * Only the value 1 turns on the sorted request branches in loadPage.
     */
    private int dataType = 0;
    private int pageSize = 10;
    /**
     * Last page requested; set back to 1 only when a refresh result arrives.
     */
    private int pageIndex = 1;
    private boolean viewCreated = false;
    private boolean isRefresh; //是否刷新
    private boolean enableRefresh;

    /**
     * The keys written here must match those onCreate reads; "sport_id" and "assort" are not set,
     * so those fields stay null.
     */
    public static ExpertListFragment newInstance(String sortFiled, String gameId, int dataType, boolean enableRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString("sort_field", sortFiled);
        bundle.putString("sport_fid", gameId);
        bundle.putInt("data_type", dataType);
        bundle.putBoolean("enableRefresh", enableRefresh);
        ExpertListFragment fragment = new ExpertListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl);
        listView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_list;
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
    protected void initData() {
        initViews(rootView);
        // Needs refreshLayout, so it must follow initViews.
        setRefreshEnabled(enableRefresh);
        refreshLayout.setOnRefreshListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ExpertsListAdapterV2(null);
        listView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this, listView);

        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchemeEntity schemeEntity = (SchemeEntity) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SchemeDetailsActivity.class);
                // The details screen receives the scheme id and its price.
                intent.putExtra(Constants.SCHEME_ID, schemeEntity.get_id());
                intent.putExtra("price", schemeEntity.getPrice());
                getContext().startActivity(intent);
            }
        });
        expertListPresenter = new RegisterPresenter(this);
        // isRefresh is true from onCreate, so this first result replaces the list.
        loadPage(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMemberLever(MemberLever memberLever) {

    }

    /**
     * Example with dataType 1: sortField "red" sends sort "red" and order "descend", while
     * "is_free" sends "1" in the fourth slot with no sort field. Any other dataType sends neither.
     * sortField must be non-null when dataType is 1.
     */
    private void loadPage(int pageIndex) {
        if (dataType == 1) {
            if (!sortField.equals("is_free")) {
                expertListPresenter.submitRegistration(null, "" + pageSize, pageIndex + "",
                        null, assort, sortField, "descend", null, null, sportFid);
            } else {
                expertListPresenter.submitRegistration(null, "" + pageSize, pageIndex + "",
                        "1", assort, null, "descend", null, null, sportFid);
            }
        } else {
            expertListPresenter.submitRegistration(null, "" + pageSize, pageIndex + "",
                    null, assort, null, null, null, null, sportFid);
        }
    }

    @Override
    public void showSchemes(List<SchemeEntity> schemes) {
        // A refresh that returns nothing clears the list, shows the no-data view and stops the
        // spinner.
        if ((schemes == null || schemes.size() == 0) && isRefresh) {
            listAdapter.setNewData(null);
            View notData = LayoutInflater.from(getContext()).
                    inflate(R.layout.list_no_data_item_no_white, null, false);
            listAdapter.setEmptyView(notData);
            refreshLayout.finishRefresh();
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
            refreshLayout.finishRefresh();
            listAdapter.setNewData(schemes);
            // Example: 7 items with a pageSize of 10 means no further page, so load-more is ended.
            if (schemes.size() < pageSize) {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A non-null empty list is appended and also ends load-more, since 0 is less than
            // pageSize.
            if (schemes == null) {
                listAdapter.loadMoreEnd();
                return;
            }
            listAdapter.addData(schemes);
            if (schemes.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout
                                  refreshlayout) {

        // The spinner is stopped in showSchemes once the data arrives.
        loadData();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);//启用/禁用下拉刷新
        refreshLayout.setEnableLoadMore(enabled);//启用/禁用加载更多
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Set here so the result of the first load from initData replaces the list.
        isRefresh = true;
        if (getArguments() != null) {
            sportFid = getArguments().getString("sport_fid");
            sportId = getArguments().getString("sport_id");
            sortField = getArguments().getString("sort_field");
            assort = getArguments().getString("assort");
            dataType = getArguments().getInt("data_type", 0);
            // Defaults to true when the argument is absent, as for pages built through
            // ExpertFragment.addTabWithAssort.
            enableRefresh = getArguments().getBoolean("enableRefresh", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Example: after page 1 this requests page 2, and the result is appended because isRefresh
        // is now false.
        pageIndex++;
        loadPage(pageIndex);
    }

    public void loadData() {
        // Calls made before the view exists are ignored, for example ExpertAllFragment's refresh
        // reaching children it has not yet added.
        if (viewCreated) {
            isRefresh = true;
            loadPage(1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables loadData from here on; the first load itself comes from initData.
        viewCreated = true;
    }
}
