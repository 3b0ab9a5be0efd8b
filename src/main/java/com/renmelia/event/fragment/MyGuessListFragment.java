/*
 * Paged list of the user's guess orders. Order type and status come from the fragment arguments.
 * Pages are requested from `EventFilterPresenter` through `EventListContract`, with the last
 * loaded id as cursor. The inherited `refreshing` flag decides in `showEvents` whether a page
 * replaces or extends `orders`, and the inherited `pageLimit` sets the page size. A tap opens
 * `MyGuessDetailActivity` with the order's id and the type.
 */
package com.renmelia.event.fragment;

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
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.event.adapter.MyGuessListAdapter;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.EventListContract;
import com.renmelia.event.presenter.EventFilterPresenter;
import com.renmelia.event.ui.activity.MyGuessDetailActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜记录列表：按订单状态（-1 为全部）分页加载，点击打开订单详情
 */
public class MyGuessListFragment extends AppBaseFragment implements EventListContract.View,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Not sent with the list request; only passed on to the detail screen.
     */
    private int type;
    /**
     * Order status filter sent with each request; -1 when the argument is missing.
     */
    private int status;
    private SmartRefreshLayout refreshLayout;
    private MyGuessListAdapter adapter;
    private EventFilterPresenter presenter;
    /**
     * Id of the last loaded order, used as the page cursor. Null asks for the first page.
     */
    private String lastId;
    /**
     * One list instance, handed to the adapter again on every result.
     */
    private List<LsEventListBean> orders = new ArrayList<>();

    /**
     * Stores both values in the arguments bundle so they are restored when the fragment is
     * re-created.
     */
    public static MyGuessListFragment newInstance(int type, int status) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        MyGuessListFragment fragment = new MyGuessListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both `type` and `status` keep the field default 0, not -1.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            status = getArguments().getInt("status", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        RecyclerView recyclerView = rootView.findViewById(R.id.base_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyGuessListAdapter(null);
        recyclerView.setAdapter(adapter);
        // Binding to the recycler view makes the adapter call `onLoadMoreRequested` as the list
        // nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped order from the adapter's data. Its `_id` is sent as the
                // `orderSn` extra.
                LsEventListBean order = (LsEventListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), MyGuessDetailActivity.class);
                intent.putExtra("orderSn", order.get_id());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        presenter = new EventFilterPresenter(this);
        // The first load counts as a refresh, so `showEvents` clears the list and stops the
        // spinner.
        refreshing = true;
        loadData();
    }

    private void loadData() {
        // Sends status and page size as text. For example, status -1 with a `pageLimit` of 10
        // sends "-1" and "10", with `lastId` as cursor.
        presenter.loadEventsByFilter(null, "" + status, "" + pageLimit, lastId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        // Clearing the cursor makes the refresh start again from the first page.
        lastId = null;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps `lastId`, so this request continues after the last loaded order and the result is
        // appended.
        refreshing = false;
        loadData();
    }

    @Override
    public void showEvents(List<LsEventListBean> data) {
        // Only a refresh drops old orders and finishes the pull-to-refresh state.
        if (refreshing) {
            orders.clear();
            refreshLayout.finishRefresh();
        }
        if (data != null) {
            orders.addAll(data);
        }
        // Re-sets the same list instead of notifying ranges, so the whole list is rebound on every
        // page.
        adapter.setNewData(orders);
        // The empty view appears only once nothing at all is loaded.
        if (orders.isEmpty()) {
            adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false));
        }
        // With a `pageLimit` of 10, receiving 10 orders allows another page. Receiving 4 orders,
        // or null after a failed request, ends paging.
        if (data == null || data.size() < pageLimit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (!orders.isEmpty()) {
            // The cursor comes from the whole list's last order, so after an empty or failed page
            // it stays at the previous id.
            lastId = orders.get(orders.size() - 1).get_id();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only once `initView` has run.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public android.app.Activity getBaseActivity() {
        // Can be null while the fragment is detached.
        return getActivity();
    }

    @Override
    public android.content.Context getViewContext() {
        // Can be null while the fragment is detached.
        return getContext();
    }
}
