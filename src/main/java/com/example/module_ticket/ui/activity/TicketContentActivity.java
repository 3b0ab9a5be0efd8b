/*
 * Shows a paged ticket list with pull-to-refresh and load-more, using the id of the last item
 * received as the cursor for the next page. Each time the screen resumes, it asks for the usable
 * ticket count and shows it in the header. The buy button opens the recharge screen through
 * ARouter. The shared field refreshing tells showTickets whether a page replaces the list or is
 * appended to it.
 */
package com.example.module_ticket.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.adapter.TicketAdapter;
import com.example.module_ticket.presenter.TicketListContract;
import com.example.module_ticket.presenter.TicketListPresenterImpl;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.UserSession;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ticket/TicketListContent")
public class TicketContentActivity extends BaseTicketActivity implements TicketListContract.TicketListView, BaseQuickAdapter.RequestLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private TextView numberText;
    private TextView buyButton;
    private LinearLayout headLayout;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private View barView;
    private String kefuUrl;

    private SmartRefreshLayout refreshLayout;

    private TicketListPresenterImpl listPresenter;
    private TicketAdapter ticketAdapter;

    /**
     * Paging cursor: null asks for the first page, and each full page sets it to the id of its
     * last item.
     */
    private String lastId = null;
    private List<TicketEntity> tickets = new ArrayList<>();

    /**
     * The adapter starts with no data. Load-more and pull-to-refresh both feed the same
     * loadTickets call.
     */
    private void initList() {
        ticketAdapter = new TicketAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ticketAdapter);

        ticketAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * initList depends on the recyclerView and refreshLayout found here, so this must run first.
     */
    private void bindViews() {
        adjustStatusBar();
        barView = findViewById(R.id.bar);

        numberText = findViewById(R.id.tvTicketNumber);
        buyButton = findViewById(R.id.tvBuyTicket);
        headLayout = findViewById(R.id.head_layout);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.viewRefresh);

        // Opens the recharge route with a title made of the first coin's name and "充值".
        buyButton.setOnClickListener(view ->
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/UserRecharge2")
                        .withString("title", UserSession.getInstance().getFirstCoinName() + "充值").navigation());

        kefuImage.setOnClickListener(view -> {
        });
    }

    private void loadTickets() {
        // Requests defaultPageSize items after lastId.
        listPresenter.loadTickets(lastId, defaultPageSize + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_content);
        initStatusBar();
    }

    /**
     * Shows the usable count returned for the query started in onResume.
     */
    @Override
    public void showResult(BaseRespEntity result) {
        numberText.setText(String.valueOf(result.getUsable_num()));
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more page is appended rather than replacing the list.
        refreshing = false;
        loadTickets();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from the first page by clearing the cursor.
        refreshing = true;
        lastId = null;
        loadTickets();
    }

    @Override
    public void showTickets(List<TicketEntity> lists) {
        // A refresh that returns null or an empty list clears the list and shows the empty view.
        // With a page size of 10, a refresh with 7 items ends paging, while one with 10 items
        // clears refreshing so the next page is appended. A short load-more page, including an
        // empty one, ends paging and returns before the cursor is touched. That means
        // lists.get(size - 1) is reached only with a non-empty list.
        if ((lists != null && lists.size() != 0) || !refreshing) {
            if (lists == null) {
                ticketAdapter.loadMoreEnd();
                return;
            }
            int size = lists.size();
            if (refreshing) {
                this.refreshLayout.finishRefresh();
                ticketAdapter.setNewData(lists);
                if (lists.size() < defaultPageSize)
                    ticketAdapter.loadMoreEnd();
                else
                    refreshing = false;
            } else {
                ticketAdapter.addData(lists);
                if (lists.size() < defaultPageSize) {
                    ticketAdapter.loadMoreEnd();
                    return;
                }
                ticketAdapter.loadMoreComplete();
            }
            lastId = lists.get(size - 1).get_id();
        } else {
            ticketAdapter.setNewData(null);
            View view = LayoutInflater.from(this).inflate(R.layout.list_no_data_item_no_white, null, false);
            ticketAdapter.setEmptyView(view);
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is queried on every resume, so it is current after returning from recharge.
        listPresenter.queryTicketResult("27");
    }

    @Override
    protected void initData() {
        bindViews();

        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        findViewById(R.id.view).setVisibility(View.GONE);

        // The customer-service URL defaults to "#". The icon is changed only when a real value has
        // been stored.
        kefuUrl = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_WETCHAT_URL, "#");
        if (!TextUtils.isEmpty(kefuUrl) && !kefuUrl.equals("#")) {
            kefuImage.setImageResource(R.mipmap.ic_kefu_white);
        }
        initList();
        // The presenter must exist before loadTickets, and initList runs first so the first page
        // has an adapter to go into.
        listPresenter = new TicketListPresenterImpl(this);
        loadTickets();
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
