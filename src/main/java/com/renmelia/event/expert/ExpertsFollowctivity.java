/*
 * Lists the experts the user follows, with pull-to-refresh, load-more by cursor and a follow
 * toggle on each row. initViews creates FollowPresenter, wires up the list in setupViews and asks
 * for the first page with no cursor. showSchemes merges each response through setListData and
 * keeps the last item's id as lastId for the next load-more. Tapping the follow button saves the
 * row position and calls follow or cancelFollow, and showFollowed and showUnfollowed then flip
 * isFollow on that row. Tapping anywhere else on a row opens that expert's detail screen.
 */
package com.renmelia.event.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.utils.NetworkUtil;
import com.renmelia.event.adapter.ExpertsFollowAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.SchemeListContract;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.presenter.FollowPresenter;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertsFollowctivity extends AppBaseActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SchemeListContract.SchemeListView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ExpertsFollowAdapter adapter;
    private FollowPresenter presenter;

    /**
     * Every loaded row, filled by setListData; lastId is read from its last element.
     */
    private List<SchemeEntity> items = new ArrayList<>();
    /**
     * Paging cursor: null asks for the first page, otherwise the next page starts after this id.
     */
    private String lastId;

    /**
     * Holds one position only, so the follow callbacks update whichever row was tapped last.
     */
    private int clickedPosition = 0;

    /**
     * 初始化布局
     */
    private void setupViews() {
        // The adapter starts with no data; rows arrive through showSchemes.
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ExpertsFollowctivity.this));
        adapter = new ExpertsFollowAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(ExpertsFollowctivity.this, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, int position) {
                super.onItemChildClick(quickAdapter, view, position);
                // Only taps on the follow button change follow state; other child views are
                // ignored here.
                if (view.getId() == R.id.tvFollow) {
                    clickedPosition = position;
                    SchemeEntity schemeEntity = ((SchemeEntity) quickAdapter.getItem(position));
                    // When offline, the tap does nothing at all: no request is sent and the row is
                    // left as it is.
                    if (!NetworkUtil.isNetworkAvailable(ExpertsFollowctivity.this)) {
                        return;
                    }
                    Log.e(TAG, "getIsFollow: " + schemeEntity.getIsFollow());
                    // A nonzero isFollow sends follow, and showFollowed then sets it to 0; zero
                    // sends cancelFollow, and showUnfollowed sets it to 1. For example, a row with
                    // value 1 becomes 0 after one tap, and the next tap calls cancelFollow.
                    if (schemeEntity.getIsFollow() != 0) {
                        presenter.follow(schemeEntity.getExpert().get_id());

                    } else {
                        presenter.cancelFollow(schemeEntity.getExpert().get_id());
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only the expert id is passed, under Constants.EXPERTS_ID.
                SchemeEntity entity = ((SchemeEntity) quickAdapter.getItem(position));
                //跳转专家详情，传专家id
                startActivity(new Intent(ExpertsFollowctivity.this, ExpertsDetailsActivity.class)
                        .putExtra(Constants.EXPERTS_ID, entity.getExpert().get_id())
                );
            }


        });
    }

    /**
     * Clearing lastId with enableLoading true makes the response replace the list from the start.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        enableLoading = true;
        lastId = null;
        presenter.loadRecords(String.valueOf(defaultPageSize), lastId);
    }


    @Override
    public void showUnfollowed() {

        // This is the unfollow callback and sets the stored row to isFollow 1, then redraws only
        // that row.
        adapter.getItem(clickedPosition).setIsFollow(1);
        adapter.notifyItemChanged(clickedPosition);

    }

    @Override
    public void showFollowed() {
        // This is the follow callback and sets the row back to 0.
        adapter.getItem(clickedPosition).setIsFollow(0);
        adapter.notifyItemChanged(clickedPosition);
    }


    @Override
    public Activity getBaseActivity() {
        return ExpertsFollowctivity.this;
    }

    @Override
    public Context getViewContext() {
        return ExpertsFollowctivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_followctivity);
        setTitleTextValue("我关注的专家");
    }

    /**
     * enableLoading false makes setListData append; the current lastId asks for rows after the
     * last one shown.
     */
    @Override
    public void onLoadMoreRequested() {
        enableLoading = false;
        presenter.loadRecords(String.valueOf(defaultPageSize), lastId);
    }

    /**
     * For example, if items ends with an entity whose id is "c", the next load-more asks for rows
     * after "c"; an empty list resets the cursor to null.
     */
    @Override
    public void showSchemes(List<SchemeEntity> list) {
        setListData(list, items, refreshLayout, adapter);
        lastId = items.size() == 0 ? null : items.get(items.size() - 1).get_id();
    }

    /**
     * The views must be found before setupViews, and the presenter must exist before the first
     * request is made.
     */
    @Override
    protected void initViews() {
        presenter = new FollowPresenter(this);
        recyclerView = findViewById(R.id.base_recyclerview);
        refreshLayout = findViewById(R.id.base_srl);
        setupViews();
        enableLoading = true;
        presenter.loadRecords(String.valueOf(defaultPageSize), lastId);

    }


}
