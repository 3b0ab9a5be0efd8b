/*
 * Shows one expert's profile page: a header with avatar, name, description, follow button,
 * statistics and a trend grid, a horizontal strip filled by showHistorySchemes, and a paged
 * horizontal list filled by showSchemes. initViews creates an ExpertPresenter with this activity
 * as its view, binds views through bindViews and bindHeader, then sends three requests for the id
 * taken from the intent, and results come back through the ExpertListView callbacks. Paging uses
 * the inherited enableLoading, defaultPage and defaultPageSize fields: enableLoading true means
 * the next showSchemes replaces the list, false means it appends. Follow results post a
 * MessageUserEvent with event 6, which this activity also receives, so it rebuilds and reloads.
 */
package com.renmelia.event.expert.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.LatelyTrendBean;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.commonlib.widget.CustomLoadMoreView;
import com.renmelia.event.adapter.ExpertAdapter;
import com.renmelia.event.adapter.ExpertRecordAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ExpertListContract;
import com.renmelia.event.presenter.ExpertPresenter;
import com.renmelia.event.widget.FullyGridLayoutManager;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.ImageLoader;
import app.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情页
 */
public class ExpertsDetailsActivity extends AppBaseActivity implements OnRefreshListener, ExpertListContract.ExpertListView,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Created anew every time initViews runs and destroyed in onDestroy.
     */
    private ExpertPresenter presenter;
    /**
     * Read from the Constants.EXPERTS_ID intent extra; every request and follow call sends it.
     */
    private String expertId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tenRateLabel;
    private YLCircleImageView headImage;
    private TextView followButton;
    private TextView tvJin;
    private TextView tvLH, tvDesc;
    //头部
    private TextView tvName, tvValue, tvValueZSY, tvValueLh, tvValueZgLh, tvValueZDS, tvValueLs;
    private View llExpert;

    private ExpertAdapter listAdapter;
    /**
     * Backing list for listAdapter: cleared and refilled on a first-page result, appended to on
     * later pages, and the same instance is handed to setNewData each time.
     */
    private List<SchemeEntity> schemes = new ArrayList<>();
    /**
     * Set only by showExpert with a non-null value; showFollowed and showUnfollowed write
     * is_follow into it, and the follow button stays disabled until it is set.
     */
    private ExpertEntity expert;

    public ExpertsDetailsActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_experts_details);
        // Registered here so the login subscriber receives events; onDestroy unregisters only if
        // still registered.
        EventBus.getDefault().register(this);
        showTitle("专家主页");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it rebuilds views. Only event 6 is acted on: initViews makes
     * a new presenter, rebinds every view, creates fresh adapters and repeats all three requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent event) {
        switch (event.event) {
            case 6:
                initViews();
                break;
        }
    }

    @Override
    protected void initViews() {
        presenter = new ExpertPresenter(this);
        expertId = getIntent().getStringExtra(Constants.EXPERTS_ID);

        bindViews();
        setupList();

        // True so the first showSchemes result replaces the list and may hide the section when
        // empty.
        enableLoading = true;
        presenter.loadExpertInfo(expertId);
        requestSchemes();
        requestExpert();
    }

    @Override
    public void showUnfollowed() {
        // Event 6 reaches this activity's own login subscriber, which reloads the page, and any
        // other subscriber such as ExpertAllFragment, which refreshes.
        EventBus.getDefault().post(new MessageUserEvent(6));
        // Keeps the cached entity in step with the button label.
        expert.setIs_follow(0);
        followButton.setText("+ 关注");
        followButton.setBackgroundResource(R.drawable.sp_experts_follow);
        followButton.setTextColor(ContextCompat.getColor(this, com.renmelia.eventsmain.R.color.color_067ee7));
    }

    /**
     * Called after a follow succeeds. It is the mirror of showUnfollowed, and it sets the "- 取消关注"
     * text that onClick later checks.
     */
    @Override
    public void showFollowed() {
        EventBus.getDefault().post(new MessageUserEvent(6));
        expert.setIs_follow(1);
        followButton.setText("- 取消关注");
        followButton.setBackgroundResource(R.drawable.sp_experts_unfollow);
        followButton.setTextColor(ContextCompat.getColor(this, com.renmelia.eventsmain.R.color.color_999999));
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * A null expert changes nothing, so on first load the follow button stays disabled. Otherwise
     * the header is filled and the button is styled from is_follow: 1 gives the "- 取消关注" label
     * that onClick tests, any other value gives "+ 关注".
     */
    @Override
    public void showExpert(ExpertEntity expert) {
        if (expert != null) {
            followButton.setEnabled(true);
            this.expert = expert;
            ImageLoader.getInstance().loadImage(this, expert.getAvatar(), headImage, com.renmelia.eventsmain.R.drawable.user_head);
            tvName.setText(expert.getName());
            tvDesc.setText(expert.getDesc());
            if (expert.getIs_follow() == 1) {
                followButton.setText("- 取消关注");
                followButton.setBackgroundResource(R.drawable.sp_experts_unfollow);
                followButton.setTextColor(ContextCompat.getColor(this, com.renmelia.eventsmain.R.color.color_999999));
            } else {
                followButton.setText("+ 关注");
                followButton.setBackgroundResource(R.drawable.sp_experts_follow);
                followButton.setTextColor(ContextCompat.getColor(this, com.renmelia.eventsmain.R.color.color_333333));
            }
            // Appending "" yields a String, so setText never receives a bare number, which it
            // would treat as a string resource id.
            tvValueZgLh.setText(expert.getLately_red() + "");
            if (ApiApplication.APP_CHECK_CACHE) {
                tvValue.setText(expert.getLately_red() + "");
            }
            tvValue.setText(expert.getReturn_rate() + "");
            tvValueZSY.setText(expert.getTotal_return_rate() + "");
            tvValueLh.setText(expert.getHit_rate() + "");
            tvValueZDS.setText("总单数：" + expert.getScheme_count() + "单");
            // APP_CHECK_CACHE selects the wording: the record suffix is "走" instead of "走盘", the
            // label reads "十场连红率", and valueLayout is hidden further down.
            if (ApiApplication.APP_CHECK_CACHE) {
                tvValueLs.setText("近十单战绩：" + expert.getLately_hit_count() + "胜 " + expert.getLately_loss_count() + "负 " + expert.getLately_refund_count() + "走");
                // "十场回报率"隐藏 改成 "连红率"
                tenRateLabel.setText("十场连红率");
            } else {
                tvValueLs.setText("近十单战绩：" + expert.getLately_hit_count() + "胜 " + expert.getLately_loss_count() + "负 " + expert.getLately_refund_count() + "走盘");
                tenRateLabel.setText("十场回报率");
            }

            // For example lately_count 10 and lately_hit_count 7 give "近10中7".
            tvJin.setText("近" + this.expert.getLately_count() + "中" + this.expert.getLately_hit_count());
            tvLH.setText(expert.getHighest_red() + "连红");

            List<LatelyTrendBean> latelyTrendBeans = expert.getLately_trend();
            // Replaces the trend grid's data with this expert's trend entries; a null list is
            // passed on as is.
            trendAdapter.setNewData(latelyTrendBeans);

            // 回报率隐藏藏 隐藏 十场连红率的view
            valueLayout.setVisibility(ApiApplication.APP_CHECK_CACHE ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Type "1" request, sent with no page size or page number.
     */
    private void requestExpert() {
        presenter.loadExpertsByType(expertId, null, "1", null);
    }

    /**
     * Looks up the header views in the activity's content and wires the strip and trend adapters.
     */
    private void bindHeader(Activity activity) {
        headImage = activity.findViewById(R.id.ivHead);
        valueLayout = activity.findViewById(R.id.llValueView);
        tvName = activity.findViewById(R.id.tvName);
        tvJin = activity.findViewById(R.id.tvJin);
        tvLH = activity.findViewById(R.id.tvLH);
        tvDesc = activity.findViewById(R.id.tvDesc);
        followButton = activity.findViewById(R.id.tvFollow);
        llExpert = activity.findViewById(R.id.llExpert);
        tvValue = activity.findViewById(R.id.tvValue);
        tvValueZSY = activity.findViewById(R.id.tvValueZSY);
        tvValueLh = activity.findViewById(R.id.tvValueLh);
        tvValueZgLh = activity.findViewById(R.id.tvValueZgLh);
        tvValueZDS = activity.findViewById(R.id.tvValueZDS);
        tvValueLs = activity.findViewById(R.id.tvValueSDSJ);
        tenRateLabel = activity.findViewById(R.id.tvValueString);
        // This is the trend grid and not the paged list; that one uses
        // base_recyclerview.
        trendRecyclerView = activity.findViewById(R.id.recyclerView);
        recyclerViewZaiS = activity.findViewById(R.id.recyclerViewZaiS);
        llZoushi = activity.findViewById(R.id.ll_Zs);
        llLs = activity.findViewById(R.id.llLs);
        followButton.setOnClickListener(this);
        // Stays disabled until showExpert stores an expert, so a click can only start a follow
        // change once expert is non-null.
        followButton.setEnabled(false);
        // Adapter for the horizontal strip that showHistorySchemes fills.
        schemeAdapter = new ExpertAdapter(null);
        recyclerViewZaiS.setAdapter(schemeAdapter);
        recyclerViewZaiS.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trendAdapter = new ExpertRecordAdapter(null);
        trendRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 10));
        trendRecyclerView.setAdapter(trendAdapter);
    }

    /**
     * Must run before setupList, which uses the refreshLayout and recyclerView bound here.
     */
    private void bindViews() {
        refreshLayout = findViewById(R.id.base_srl);
        recyclerView = findViewById(R.id.base_recyclerview);
        bindHeader(this);
    }

    private void setupList() {
        listAdapter = new ExpertAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(listAdapter);
        // The adapter calls onLoadMoreRequested when this recyclerView reaches the end of the
        // list.
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        listAdapter.setLoadMoreView(new CustomLoadMoreView());
        refreshLayout.setOnRefreshListener(this);
    }


    /**
     * Moves to the next page and appends: with defaultPage at 1, this requests page 2 and
     * showSchemes adds its items to schemes.
     */
    @Override
    public void onLoadMoreRequested() {
        enableLoading = false;
        defaultPage++;
        requestSchemes();
    }


    /**
     * Restarts at page 1 as a replacement and repeats the other two requests.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        enableLoading = true;
        defaultPage = 1;
        requestSchemes();
        requestExpert();
        presenter.loadExpertInfo(expertId);
    }

    @Override
    public void showSchemes(List<SchemeEntity> list) {
        // Only an empty first page hides the section; an empty later page leaves it as it is.
        if ((list == null || list.size() == 0) && enableLoading) {
            llLs.setVisibility(View.GONE);
        }
        // A null list is treated as empty: a first page clears the list while the section stays
        // hidden, and a later page ends load-more.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (enableLoading) {
            schemes.clear();
            schemes.addAll(list);
            refreshLayout.finishRefresh();
            listAdapter.setNewData(schemes);
            // If defaultPageSize were 10, a first page of 6 items ends load-more at once, while a
            // page of exactly 10 leaves it open.
            if (list.size() < defaultPageSize) {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Later pages add to the accumulated list; a full page reopens load-more, a short one
            // ends it.
            schemes.addAll(list);
            listAdapter.setNewData(schemes);
            if (list.size() < defaultPageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Only tvFollow is handled, and only when ensureLoginSecondary returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFollow:
                if (!LoginChecker.ensureLoginSecondary(this)) {
                    // The current state is read from the button text, so this string must match
                    // the one set in showFollowed and showExpert exactly.
                    if ("- 取消关注".equals(followButton.getText().toString())) {
                        presenter.cancelFollow(expertId);
                    } else {
                        presenter.follow(expertId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Views and adapters bound in bindHeader; the trend pair is filled by showExpert.
     */
    private RecyclerView trendRecyclerView;
    private ExpertRecordAdapter trendAdapter;
    private RecyclerView recyclerViewZaiS;
    private ExpertAdapter schemeAdapter;
    /**
     * llLs wraps the paged list and is hidden by showSchemes; llZoushi wraps the strip and is
     * toggled by showHistorySchemes; valueLayout is hidden when APP_CHECK_CACHE is set.
     */
    private LinearLayout llLs;
    private LinearLayout llZoushi;
    private LinearLayout valueLayout;

    /**
     * Type "2" request with page size and page number sent as strings, for example page 3 is sent
     * as "3".
     */
    private void requestSchemes() {
        presenter.loadExpertsByType(expertId, defaultPageSize + "", "2", defaultPage + "");
    }

    /**
     * The strip is hidden when the list is null or empty, and the adapter receives the list
     * unchanged, null included.
     */
    @Override
    public void showHistorySchemes(List<SchemeEntity> list) {
        llZoushi.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        schemeAdapter.setNewData(list);
    }
}
