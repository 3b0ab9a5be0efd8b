/*
 * Shows the account-change history for one fund type as a paged list grouped under date headers,
 * with a balance card added as the list header. initView reads the fund type, picks the unit rate
 * and icon from UserSession, builds the list, then creates the presenter and requests the first
 * page. onRefresh and onLoadMoreRequested set the inherited refreshing flag and the
 * lastOrderNumber cursor before calling loadData. The presenter answers through showAccounts,
 * which merges each page into accounts and rebuilds every section from the whole list with
 * buildSections.
 */
package com.renmelia.event.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.renmelia.api_lib.network.entity.AccountEntity;
import com.renmelia.api_lib.network.entity.SimpleStockEntity;
import com.renmelia.event.adapter.AccountListAdapter;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.AccountContract;
import com.renmelia.event.presenter.EventListPresenter;
import com.renmelia.event.ui.activity.MyAccountDetailActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.api.UserSession;
import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账变列表
 */

public class AccountListFragment extends AppBaseFragment implements AccountContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Fund type from the "fund_type" argument. 0 selects the coin balances and any other value
     * selects the integral balances; it stays 0 when the fragment has no arguments.
     */
    private int fundType;
    /**
     * Unit-rate string from UserSession, passed to AccountListAdapter through Integer.parseInt, so
     * a value that is not an integer string throws NumberFormatException in initList.
     */
    private String fundTypeKey;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AccountListAdapter adapter;

    private TextView balanceView, balanceTypeView, frozenView;
    private ImageView iconView;
    private View headerView;

    private EventListPresenter presenter;

    /**
     * Paging cursor: null asks for the first page, otherwise it holds the order number of the last
     * entry received.
     */
    private String lastOrderNumber;
    /**
     * Every entry loaded since the last refresh, in server order; sections are always rebuilt from
     * this whole list, never from one page alone.
     */
    private List<AccountEntity> accounts = new ArrayList<>();
   /**
    * Chosen in initView before initList runs bindHeader; it stays null for non-zero fund types, so
    * Glide gets a null source.
    */
   private    String iconUrl = null;

    /**
     * Fills the header once from UserSession values at bind time; nothing in this class updates it
     * again after a refresh. Both branches set the same background and differ only in which
     * balance, frozen amount and unit name they read.
     */
    private void bindHeader(View view) {
        headerView = view.findViewById(R.id.rlBalance);
        balanceView = view.findViewById(R.id.tvBalance);
        balanceTypeView = view.findViewById(R.id.tvBalanceType);
        frozenView = view.findViewById(R.id.tvFrozen);
        iconView = view.findViewById(R.id.icon);

        if (fundType == 0) {
            headerView.setBackgroundResource(R.mipmap.my_account_top_bg);

            balanceTypeView.setText(getContext().getString(R.string.last_string, UserSession.getInstance().getCoinName()));
            balanceView.setText(UserSession.getInstance().getCoinBalance());
            // The frozen line is built by plain concatenation, with the prefix, the frozen amount
            // and the unit name joined without separators.
            frozenView.setText("已冻结" + UserSession.getInstance().getPrimaryFrozen() + UserSession.getInstance().getCoinName());
        } else {
            headerView.setBackgroundResource(R.mipmap.my_account_top_bg);

            balanceTypeView.setText(getContext().getString(R.string.last_string, UserSession.getInstance().getIntegralName()));
            balanceView.setText(UserSession.getInstance().getIntegralBalance());
            frozenView.setText("已冻结" + UserSession.getInstance().getSecondaryFrozen() + UserSession.getInstance().getIntegralName());
        }
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this)
                .load(iconUrl)
                .into(iconView);
    }

    /**
     * Keeps the fund type in the arguments Bundle, where initView reads it back under the same
     * "fund_type" key.
     */
    public static AccountListFragment newInstance(int fundType) {
        Bundle args = new Bundle();
        args.putInt("fund_type", fundType);
        AccountListFragment fragment = new AccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the fund type and the inherited pageLimit as strings, together with the current
     * cursor.
     */
    private void loadData() {
        presenter.loadEvents("" + fundType, "" + pageLimit, lastOrderNumber);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive later through setNewData in showAccounts.
        adapter = new AccountListAdapter(null, Integer.parseInt(fundTypeKey));
        recyclerView.setAdapter(adapter);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // Uses TYPE_HEADER rows as the pinned headers, so the date header of the visible group
        // sticks to the top.
        PinnedHeaderItemDecoration sectionItemDecoration =
                new PinnedHeaderItemDecoration.Builder(SimpleStockEntity.TYPE_HEADER)
                        .setDividerId(R.drawable.divider)
                        .enableDivider(false).disableHeaderClick(false).create();
        recyclerView.addItemDecoration(sectionItemDecoration);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_list_head, null , false);
        // The header view is added before bindHeader fills it, and it stays in place when
        // setNewData replaces the rows.
        adapter.addHeaderView(view);
        bindHeader(view);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter data, where every row is a SimpleStockEntity.
                // Header rows wrap the same AccountEntity as the data row that follows them, so
                // tapping a header opens that row's entry.
                SimpleStockEntity<AccountEntity>  tmp= (SimpleStockEntity<AccountEntity>) baseQuickAdapter.getData().get(i);
                AccountEntity simpleStockEntity = tmp.getDate();

                Intent intent = new Intent(getContext(), MyAccountDetailActivity.class);
                // The entry and the fund type go to the detail screen; putExtra with an object
                // needs it to be Serializable or Parcelable.
                intent.putExtra("accountInfo", simpleStockEntity);
                intent.putExtra("fund_type", fundType);
                getBaseActivity().startActivity(intent);
            }
        });
    }

    /**
     * Clears the cursor so the first page is fetched again, and marks the reply as one that
     * replaces the list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        lastOrderNumber = null;
        loadData();
    }

    /**
     * Walks the list once. A header goes before the first entry and before each entry whose
     * formatted create_time differs from the entry before it, and each entry gets exactly one data
     * row. For example, dates D1, D1, D2 give [header e0, e0, e1, header e2, e2]. A null or empty
     * input gives an empty list. Only neighbouring entries are compared, so the same date
     * appearing in two separate runs gets two headers.
     */
    public List<SimpleStockEntity<AccountEntity>> buildSections(List<AccountEntity> accountEntities) {
        //区块分隔
        List<SimpleStockEntity<AccountEntity>> accountSections = new ArrayList<>();
        if (accountEntities != null) {
            for (int i = 0; i < accountEntities.size(); i++) {
                SimpleStockEntity<AccountEntity> accountSectionHeader, accountSection;

                if (i == 0) {
                    accountSectionHeader = new SimpleStockEntity<>(SimpleStockEntity.TYPE_HEADER,
                            accountEntities.get(0));
                     accountSection = new SimpleStockEntity<>(SimpleStockEntity.TYPE_DATA, accountEntities.get(0));
                    accountSections.add(accountSectionHeader);
                } else {
                    // create_time is turned into a string by concatenation before formatting, and
                    // the two formatted strings are compared by equals.
                    String newTime = DateFormatter.formatDate("" + accountEntities.get(i).getCreate_time(), true);
                    String oldTime = DateFormatter.formatDate("" + accountEntities.get(i - 1).getCreate_time(), true);
                    if (newTime.equals(oldTime)) {
                           accountSection = new SimpleStockEntity<>(SimpleStockEntity.TYPE_DATA, accountEntities.get(i));
                    } else {
                        accountSections.add(new SimpleStockEntity<AccountEntity>
                                (SimpleStockEntity.TYPE_HEADER, accountEntities.get(i)));
                         accountSection = new SimpleStockEntity<>(SimpleStockEntity.TYPE_DATA, accountEntities.get(i));
                    }
                }
                // The data row is added after any header created for it in this pass.
                accountSections.add(accountSection);
            }
        }


        return accountSections;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myaccount_list;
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
     * Order matters here. The views and the fund type must be set before initList, which parses
     * fundTypeKey and calls bindHeader with iconUrl, and the presenter must exist before loadData.
     */
    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        recyclerView = rootView.findViewById(R.id.base_recyclerview);

        if (getArguments() != null) {
            fundType = getArguments().getInt("fund_type");
        }

        if (fundType == 0) {
            fundTypeKey = UserSession.getInstance().getPrimaryUnitRate();
           iconUrl = UserSession.getInstance().getCoinIcon();
        } else {
            fundTypeKey = UserSession.getInstance().getSecondaryUnitRate();
            iconUrl = null;
        }

        initList();
        // The first load is handled as a refresh, so its reply replaces the list and ends the
        // refresh animation.
        refreshing = true;

        presenter = new EventListPresenter(this);
        loadData();
    }

    /**
     * Keeps the cursor, so the next page starts after the last entry already received, and the
     * reply is appended.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        loadData();
    }

    /**
     * With pageLimit 10, a refresh returning 10 entries replaces the list and moves the cursor. A
     * load-more page of 4 entries is appended, ends loading and returns before the cursor is
     * updated. A full page of 10 calls loadMoreComplete so more can be requested.
     */
    @Override
    public void showAccounts(List<AccountEntity> list) {
        // An empty refresh clears the list and shows the empty view.
        if ((list == null || list.size() == 0) && refreshing) {
            adapter.setNewData(null);
            View emptyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_no_data_item_no_white, null, false);
            adapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            return ;
        }
        if (refreshing) {
            this.accounts.clear();
            this.accounts.addAll(list);
            refreshLayout.finishRefresh();
            adapter.setNewData(buildSections(this.accounts));
            if (list.size() < pageLimit) {
                adapter.loadMoreEnd();
            }

        } else {
            this.accounts.addAll(list);
            adapter.setNewData(buildSections(this.accounts));
            if (list.size() < pageLimit) {
                adapter.loadMoreEnd();
                return ;
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The cursor moves to the last entry of this page, which is also the last entry of
        // accounts.
        lastOrderNumber = list.get(list.size() - 1).getOrder_number();
    }

}
