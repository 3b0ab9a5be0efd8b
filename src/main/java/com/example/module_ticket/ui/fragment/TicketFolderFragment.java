/*
 * Shows expired tickets in a list that pages by cursor: each request sends pageSize and lastId,
 * and after a response lastId becomes the id of the last ticket held. Refresh, reload and a
 * matching activity result clear lastId so the list restarts from the top. showExpiredTickets
 * replaces or appends to tickets depending on isRefresh. Tapping an item opens a different screen
 * depending on the ticket status.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseFragment;
import com.example.module_ticket.adapter.TicketFolderAdapter;
import com.example.module_ticket.presenter.ShopTicketContract;
import com.example.module_ticket.presenter.ShopTicketPresenterImpl;
import com.example.module_ticket.ui.activity.TicketOrderErrorActivity;
import com.example.module_ticket.ui.activity.TicketOrderInfoActivity;
import com.example.module_ticket.ui.activity.TicketUnpaidActivity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TicketFolderFragment extends BaseFragment implements ShopTicketContract.ShopTicketView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ShopTicketPresenterImpl presenter;
    private TicketFolderAdapter adapter;
    /**
     * The paging cursor; null asks for the first page.
     */
    private String lastId = null;
    /**
     * The backing list given to the adapter, and the source of the next cursor.
     */
    private List<TicketEntity> tickets = new ArrayList<>();
    private boolean isInit;

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    private void loadData() {
        presenter.loadExpiredTickets(String.valueOf(pageSize),lastId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_folder;
    }

    @Override
    protected void init() {
        presenter = new ShopTicketPresenterImpl(this);
        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TicketFolderAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // Status 0 opens the unpaid screen for a result. Statuses 4 to 7 open the error screen.
        // Any other status opens the detail screen.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final TicketEntity entity = (TicketEntity) adapter.getData().get(position);
                if (entity.getStatus() == 0) {
                    // Request code 1 matches the check in onActivityResult, so a RESULT_OK return
                    // reloads the list from the first page.
                    startActivityForResult(new Intent(getActivity(), TicketUnpaidActivity.class).putExtra("bean",entity)
                            .putExtra("type",1),1);

                } else {
                    if (entity.getStatus() == 4 || entity.getStatus() == 5 ||
                            entity.getStatus() == 6 || entity.getStatus() == 7) {
                        startActivity(new Intent(getContext(),TicketOrderErrorActivity.class).putExtra("bean",entity));
                        // Returning here stops the detail screen from also being opened.
                        return;
                    }
                    startActivity(new Intent(getActivity(), TicketOrderInfoActivity.class).putExtra("bean", entity));
                }
            }
        });

        loadData();
        isInit = true;
    }

    public void reload() {
        if (isInit) {
            isRefresh = true;
            // Resets the cursor so the request starts over from the first page.
            lastId = null;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            isRefresh = true;
            lastId = null;
            tickets.clear();
            // Clearing and notifying empties the list on screen right away, before the new
            // response arrives.
            adapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // lastId is kept, so the request continues after the last ticket already shown.
        isRefresh = false;
        loadData();
    }

    @Override
    public void showShopOrders(List<ShopOrderEntity> data) {

    }

    @Override
    public void showTickets(List<TicketEntity> data) {

    }

    @Override
    public void showExpiredTickets(List<TicketEntity> data) {
        // An empty or null page on refresh clears the adapter, shows the empty view and stops the
        // spinner. On load-more it becomes an empty list, which ends paging in the append branch.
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

        if (isRefresh) {
            tickets.clear();
            tickets.addAll(data);
            refreshLayout.finishRefresh();
            adapter.setNewData(tickets);
            if (data.size() < pageSize) { // 已加载全部数据
                adapter.loadMoreEnd();
            }
        } else {
            tickets.addAll(data);
            adapter.setNewData(tickets);

            if (data.size() < pageSize) { // 已加载全部数据
                adapter.loadMoreEnd();
                // This return skips the cursor update below; load-more has already been ended for
                // this list.
                return;
            }
            adapter.loadMoreComplete();
        }
        // The cursor update is reached after every refresh, and after load-more pages that are
        // full. For example, with 20 tickets held, lastId becomes the id at index 19, and the next
        // load-more continues after it.
        if (tickets.size() == 0) {
            lastId = null;
        } else {
            lastId = tickets.get(tickets.size() - 1).get_id();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        // Clearing lastId makes the next response replace the list from the start.
        lastId = null;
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
