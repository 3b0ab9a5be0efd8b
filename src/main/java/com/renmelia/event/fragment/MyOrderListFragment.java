/*
 * Shows a paged list of shop orders, filtered by an order status and by the ids of the shop
 * categories passed in. newInstance stores both in the arguments, and onCreate turns the
 * categories into one comma-joined id string. initView builds the list and asks the presenter for
 * page 1. Pull-to-refresh and the adapter's load-more both go through loadData, using the
 * inherited refreshing, page and pageLimit fields. showOrders then either replaces or extends the
 * shared orders list and decides whether another page exists; tapping an order opens its detail
 * screen by id.
 */
package com.renmelia.event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.ShopItemEntity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.event.adapter.MyOrderAdapter;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.ShopContract;
import com.renmelia.event.presenter.EventDetailPresenter;
import com.renmelia.event.ui.activity.MyOrderDetailsActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表：按订单状态（-1 为全部）分页加载商城分类下的订单，点击打开订单详情
 */
public class MyOrderListFragment extends AppBaseFragment implements ShopContract.View,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int status;
    private String categoryIds;
    private SmartRefreshLayout refreshLayout;
    private MyOrderAdapter adapter;
    private EventDetailPresenter presenter;
    private List<ShopOrderEntity> orders = new ArrayList<>();

    /**
     * Bundle only stores parcelable lists as an ArrayList, so any List is copied into one. A null
     * list stays null, which later leaves categoryIds null.
     */
    public static MyOrderListFragment newInstance(int status, List<ShopItemEntity> shopItems) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putParcelableArrayList("shopItems", shopItems == null ? null : new ArrayList<>(shopItems));
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // -1 is used only when the key is absent; when there are no arguments at all, status
            // keeps its field default of 0.
            status = getArguments().getInt("status", -1);
            List<ShopItemEntity> shopItems = getArguments().getParcelableArrayList("shopItems");
            if (shopItems != null) {
                List<String> ids = new ArrayList<>();
                for (ShopItemEntity item : shopItems) {
                    ids.add(item.get_id());
                }
                // Ids are joined in list order, so items with ids a and b give "a,b"; an empty
                // list gives an empty string.
                categoryIds = TextUtils.join(",", ids);
            }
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
        adapter = new MyOrderAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is the clicked list's own adapter, so position indexes the
                // same data that is shown on screen.
                ShopOrderEntity order = (ShopOrderEntity) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), MyOrderDetailsActivity.class);
                intent.putExtra("id", order.getId());
                startActivity(intent);
            }
        });
        presenter = new EventDetailPresenter(this);
        // The first load counts as a refresh, so showOrders clears the list and calls
        // finishRefresh.
        refreshing = true;
        page = 1;
        loadData();
    }

    private void loadData() {
        // Every number is sent as a string; page is whatever showOrders last advanced it to.
        presenter.loadFilteredEvents(null, categoryIds, "" + status, null, "" + pageLimit, "" + page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not advanced here, because showOrders already moved it past the last full page.
        refreshing = false;
        loadData();
    }

    @Override
    public void showShopItems(List<ShopItemEntity> data) {

    }

    @Override
    public void showOrders(List<ShopOrderEntity> data) {
        // Only a refresh discards earlier pages; a load-more appends to them.
        if (refreshing) {
            orders.clear();
            refreshLayout.finishRefresh();
        }
        if (data != null) {
            orders.addAll(data);
        }
        adapter.setNewData(orders);
        if (orders.isEmpty()) {
            adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false));
        }
        // A short or missing page means there is no more data. With pageLimit 10, a page of 10
        // orders moves page from 1 to 2, while a page of 7 orders stops load-more.
        if (data == null || data.size() < pageLimit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initView never ran, since that is where it is created.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public android.app.Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public android.content.Context getViewContext() {
        return getContext();
    }
}
