/*
 * Shows one paged list of matches in a RecyclerView with pull-to-refresh and load-more, grouping
 * rows under date headers. Every request goes through loadPage to the presenter, which answers
 * through showEventList. showEvents then replaces or extends the kept events according to
 * isRefreshing and page, and regroups the whole list each time. onResume, onRefresh,
 * onLoadMoreRequested and setEventId set page and isRefreshing before each request, and tapping a
 * row opens EventDetailActivity with the match fields as extras.
 */
package com.renmelia.event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.StockEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonBaseFragment;
import com.renmelia.event.adapter.EventListAdapter;
import com.renmelia.event.contract.EventTotalContract;
import com.renmelia.event.presenter.EventTotalPresenter;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.umeng.analytics.MobclickAgent;

import app.api.UserSession;
import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页显示所有赛事
 */
public class EventListFragment extends CommonBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, EventTotalContract.View {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EventListAdapter adapter;
    private String assort;
    private String eventId;
    private String isFollow;
    /**
     * Notified each time results arrive, before the list is updated, including when the result is
     * empty.
     */
    public ListCallback callback;
    /**
     * Items per request. A reply shorter than this is treated as the last page.
     */
    private int pageSize = 10;
    private int page = 1;

    private EventTotalPresenter presenter;

    private boolean loadOnStart = true;
    /**
     * True when the next result should replace the list rather than be appended to it.
     */
    private boolean isRefreshing;
    /**
     * Every event received since the last replacement. The whole list is regrouped on each result.
     */
    private List<LsEventListBean> events = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_event_list;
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
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.msrl);
        initRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, which newInstance ensures by always setting a bundle with
        // these keys.
        assort = getArguments().getString("assort");
        eventId = getArguments().getString("event_id");
        isFollow = getArguments().getString("is_follow");
        loadOnStart = getArguments().getBoolean("startLoadData");
        // Starts true so the first result replaces the list.
        isRefreshing = true;
        presenter = new EventTotalPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        // The page is advanced before the request, so the reply for page 2 arrives with page
        // already set to 2.
        page++;
        loadPage(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning to the screen resets the list to its
        // first page.
        page = 1;
        loadPage(page);
    }

    @Override
    public void showEventList(List<LsEventListBean> events) {
        showEvents(events);
    }

    @Override
    public void showTotal(EventTotalEntity eventTotalEntity) {
    }

    @Override
    public void showGameSelect(GameSelectEntity gameSelectEntity) {

    }

    private void loadPage(int page) {
        // pageSize is sent as text, for example "10", together with the numeric page and the
        // current user's token.
        presenter.queryRecordList(
                "1",
                null,
                null,
                null,
                null,
                UserSession.getInstance().getToken(),
                null,
                null,
                null,
                pageSize + "",
                page);

    }

    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        // A one-column grid behaves as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new EventListAdapter(null);
        recyclerView.setAdapter(adapter);
        //设置下拉刷新
        refreshLayout.setOnRefreshListener(this);
        //设置上拉加载
        adapter.setOnLoadMoreListener(this, recyclerView);
        //添加分割线
        PinnedHeaderItemDecoration itemDecoration =
                new PinnedHeaderItemDecoration.Builder(StockEntity.TYPE_HEADER)
                .setDividerId(R.drawable.divider)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        // The decoration pins rows of TYPE_HEADER to the top while scrolling.
        recyclerView.addItemDecoration(itemDecoration);
        //添加item点击监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are also StockEntity objects carrying an event, so tapping a header
                // opens that event's details too.
                StockEntity stockEntity = (StockEntity) adapter.getData().get(position);
                LsEventListBean bean = stockEntity.getEventListBean();
                //友盟统计-电竞赛事-进入赛事详情
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "电竞赛事-进入赛事详情");
                // The analytics event is sent before the detail screen is opened.
                MobclickAgent.onEventObject(getActivity(), "num_elctricmatch_list", map);
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("leagueName", bean.getLeague().getName());
                intent.putExtra("openTime", bean.getBegin_time());
                intent.putExtra("homeName", bean.getHome_team().getName());
                intent.putExtra("awayName", bean.getAway_team().getName());
                intent.putExtra("homeLogo", bean.getHome_team().getIcon());
                intent.putExtra("awayLogo", bean.getAway_team().getIcon());
                intent.putExtra("competitionId", bean.get_id());
                intent.putExtra("sportId", bean.getGame().get_id());
                // The sport category comes from the saved preference, defaulting to "10" just as
                // EventFollowActivity does.
                intent.putExtra("sportFId", SpUtil.getSpInstance(getActivity()).getString("game_assort2",
                        "10"));
                startActivity(intent);
            }
        });
    }


    private void emptyHook() {
    }


    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull resets to page 1 and marks the next result as a replacement.
        isRefreshing = true;
        page = 1;
        loadPage(page);
    }


    /**
     * 刷新整个页面
     *
     * @param eventId
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
        // Changing the id restarts paging from page 1.
        page = 1;
        loadPage(page);
    }


    /**
     * 展示
     *
     * @param events
     */
    public void showEvents(List<LsEventListBean> events) {
        if (callback != null) {
            callback.onDataLoaded();
        }
        //只关注，服务器没有关注的赛事
        if ((events == null || events.size() == 0) && (isRefreshing || page == 1)) {
            adapter.setNewData(null);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false);
            adapter.setEmptyView(view);
            refreshLayout.finishRefresh();
            return;
        }

        // Page 1 forces replace mode, so a result from onResume or setEventId overwrites the list
        // even after load-more has cleared the flag.
        if (page == 1) {
            isRefreshing = true;
        }
        if (isRefreshing) {
            this.events.clear();
            this.events.addAll(events);
            refreshLayout.finishRefresh();
            adapter.setNewData(groupByDate(this.events));
            // For example, a first page of 7 items, fewer than 10, ends load-more at once.
            if (events.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            // Appended items are regrouped together with the earlier ones so headers stay correct
            // across page boundaries. For example, 10 then 4 items gives 14 events and ends
            // load-more because 4 < 10.
            this.events.addAll(events);
            adapter.setNewData(groupByDate(this.events));
            if (events.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }


    /**
     * 将数据按照时间来分组
     *
     * @param events
     */
    public List<StockEntity> groupByDate(List<LsEventListBean> events) {
        // A header row goes before the first event and before every event whose formatted date
        // differs from the one before it. For example, dates A, A, B give header, data, data,
        // header, data.
        List<StockEntity> result = new ArrayList<>();
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                if (i == 0) {
                    result.add(new StockEntity(StockEntity.TYPE_HEADER, events.get(0)));
                    result.add(new StockEntity(StockEntity.TYPE_DATA, events.get(0)));
                } else {
                    // Only neighbours are compared, so each date gets a single header only if the
                    // input is in date order.
                    String date1 = DateFormatter.formatDate(events.get(i).getBegin_time() + "", true);
                    String date2 = DateFormatter.formatDate(events.get(i - 1).getBegin_time() + "",
                            true);
                    if (date1.equals(date2)) {
                        result.add(new StockEntity(StockEntity.TYPE_DATA, events.get(i)));
                    } else {
                        result.add(new StockEntity(StockEntity.TYPE_HEADER, events.get(i)));
                        result.add(new StockEntity(StockEntity.TYPE_DATA, events.get(i)));
                    }
                }
            }
        }
        return result;
    }


    /**
     * Callback for the host screen. onDataLoaded is fired from showEvents on every result.
     */
    public interface ListCallback {

        void onDataLoaded();

        void onAdapterAttached(BaseQuickAdapter adapter);
    }

    /**
     * The keys written here are the ones onCreate reads back, so both places must change together.
     */
    public static EventListFragment newInstance(String assort, String eventId, String isFollow, boolean loadOnStart) {
        Bundle args = new Bundle();
        args.putString("assort", assort);
        args.putString("event_id", eventId);
        args.putString("is_follow", isFollow);
        args.putBoolean("startLoadData", loadOnStart);
        EventListFragment fragment = new EventListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
