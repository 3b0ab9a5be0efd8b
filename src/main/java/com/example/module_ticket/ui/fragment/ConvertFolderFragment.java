/*
 * Shows shop orders in a list that pages by page number, with pull-to-refresh and load-more. init
 * creates the presenter and the adapter, then sends the first request. Pull-to-refresh, reload and
 * a matching activity result all set isRefresh and reset pageIndex to 1, while load-more clears
 * isRefresh and increments pageIndex. The presenter replies through showShopOrders, which uses
 * isRefresh and pageIndex to choose between replacing and appending to orders, the list handed to
 * the adapter.
 */
package com.example.module_ticket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseFragment;
import com.renmelia.event.adapter.MyOrderAdapter;
import com.example.module_ticket.presenter.ShopTicketContract;
import com.example.module_ticket.presenter.ShopTicketPresenterImpl;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConvertFolderFragment extends BaseFragment implements ShopTicketContract.ShopTicketView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ShopTicketPresenterImpl presenter;
    private MyOrderAdapter adapter;
    private String lastId = null;
    /**
     * The adapter is given this same list through setNewData, so it must stay in step with what is
     * on screen.
     */
    private List<ShopOrderEntity> orders = new ArrayList<>();
    /**
     * Set only at the end of init, so reload does nothing until the presenter and views exist.
     */
    private boolean isInit = false;

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    private void loadData() {
        // The inherited pageSize and pageIndex are sent as strings, and the other arguments are
        // fixed for every request from this screen.
        presenter.loadShopOrders("27","1","-1",null,
                null,null,String.valueOf(pageSize),String.valueOf(pageIndex));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_folder;
    }

    @Override
    protected void init() {
        // The presenter gets this fragment as its view, so results come back through the show*
        // callbacks below.
        presenter = new ShopTicketPresenterImpl(this);
        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first response fills it through setNewData.
        adapter = new MyOrderAdapter(null);
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        loadData();
        isInit = true;
    }

    public void reload() {
        if (isInit) {
            isRefresh = true;
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK triggers a reload; paging restarts from the first page
        // and the result replaces the list.
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            lastId = null;
            orders.clear();
            isRefresh = true;
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Incremented before the request, so after page 1 has loaded the next call asks for page
        // 2.
        pageIndex ++;
        loadData();
    }

    @Override
    public void showShopOrders(List<ShopOrderEntity> data) {
        // An empty or null page on refresh clears the adapter, shows the empty view and stops the
        // spinner. On load-more it becomes an empty list, which falls into the append branch,
        // where 0 < pageSize ends paging.
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                adapter.setNewData(null);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false);
                adapter.setEmptyView(view);
                refreshLayout.finishRefresh();
                return;
            }
            data = new ArrayList<>();
        }


        // A page-1 response always takes the replace branch, even if isRefresh was false when it
        // arrived.
        if (pageIndex == 1) {//下拉刷新，重新加载数据
            isRefresh = true;
        }

        if (isRefresh) {
            orders.clear();
            orders.addAll(data);
            refreshLayout.finishRefresh();
            adapter.setNewData(orders);
            // For example, with pageSize 10 and 7 items returned, the adapter stops offering
            // load-more.
            if (data.size() < pageSize) { // 已加载全部数据
                adapter.loadMoreEnd();
            }
        } else {
            // The page is appended to the accumulated list, and the whole list is handed to the
            // adapter again.
            orders.addAll(data);

            adapter.setNewData(orders);

            if (data.size() < pageSize) { // 已加载全部数据
                adapter.loadMoreEnd();
                return;
            }
            // A full page re-arms load-more, so the adapter can ask for the next page.
            adapter.loadMoreComplete();

        }
    }

    /**
     * Left empty because this fragment only calls loadShopOrders on the presenter.
     */
    @Override
    public void showTickets(List<TicketEntity> data) {

    }

    @Override
    public void showExpiredTickets(List<TicketEntity> data) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        pageIndex = 1;
        loadData();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
