/*
 * Shows the user's schemes in a single-column list with pull-to-refresh and load-more, paged by
 * cursor. Each request sends the inherited defaultPageSize and lastId, the _id of the last item
 * already held. A refresh clears lastId to start over, and load-more reuses it. showSchemes passes
 * each response to the inherited setListData together with the accumulated schemes list, then
 * moves the cursor to that list's last element. Tapping a row opens SchemeDetailsActivity with
 * that scheme's id.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.event.adapter.MySchemeAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.SchemeContract;
import com.renmelia.event.presenter.MemberListPresenter;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MySchemeListActivity extends AppBaseActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SchemeContract.View {

    private MySchemeAdapter schemeAdapter;
    /**
     * Cursor for the next page. Null requests the first page.
     */
    private String lastId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MemberListPresenter presenter;
    /**
     * Passed to setListData with each response. lastId is read from its last element afterwards.
     */
    private List<SchemeEntity> schemes = new ArrayList<>();

    private void setupList() {
        // Starts with no data. Rows appear once setListData receives the first response.
        schemeAdapter = new MySchemeAdapter(null);

        // A span count of 1 makes the grid a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(schemeAdapter);
        refreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when scrolling reaches the end of this
        // RecyclerView.
        schemeAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so position matches the row that was tapped.
                SchemeEntity obj = (SchemeEntity) adapter.getData().get(position);
                startActivity(new Intent(MySchemeListActivity.this, SchemeDetailsActivity.class)
                        .putExtra(Constants.SCHEME_ID, obj.getScheme_id()));
            }
        });
    }

    public void loadSchemes(){
        // The page size is sent as a string. A null lastId asks for the first page.
        presenter.loadMembers(String.valueOf(defaultPageSize), lastId);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // enableLoading is true for refresh and for the first load, and false for load-more.
        // Clearing lastId makes the request start again from the top.
        enableLoading = true;
        lastId = null;
        loadSchemes();
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_scheme_list);
        // Used when the intent has no non-empty "title" extra.
        String title = "我的方案";
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        showTitle(title);
    }

    @Override
    public void onLoadMoreRequested() {
        enableLoading = false;
        loadSchemes();
    }

    @Override
    public void showSchemes(List<SchemeEntity> schemes) {
        setListData(schemes, this.schemes, refreshLayout, schemeAdapter);
        // Example: if the list now ends with an item whose _id is "a9", the next load-more sends
        // "a9". An empty list resets the cursor to null.
        lastId = this.schemes.size() == 0 ? null : this.schemes.get(this.schemes.size() - 1).get_id();
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.viewRefresh);
        setupList();

        // The first load uses the same flag and cursor state as a refresh.
        enableLoading = true;
        presenter = new MemberListPresenter(this);
        loadSchemes();

    }
}
