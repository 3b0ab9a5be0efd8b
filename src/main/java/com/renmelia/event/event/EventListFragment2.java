/*
 * Shows a paged, pull-to-refresh list of matches grouped under per-day headers that stay pinned at
 * the top, and opens a detail screen when a row is tapped. onCreate reads the arguments that
 * newInstance stored. initView then builds the presenter and the list, and requests the first
 * page. Refresh, load-more, setEventId and setGameIds each set page and isRefreshing before they
 * call loadPage. The presenter answers through showEventList, which replaces or appends to events
 * and rebuilds the adapter's rows with buildStockItems. The fragment is registered on EventBus
 * from onCreate to onDestroy, and an EventListRefresh with code 1 starts an animated refresh.
 */
package com.renmelia.event.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.StockEntity;
import com.renmelia.api_lib.network.entity.eventBus.EventFragmentRefresh;
import com.renmelia.api_lib.network.entity.eventBus.EventListRefresh;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.adapter.EventListAdapter;
import com.renmelia.event.base.AppBaseFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventListFragment2 extends AppBaseFragment implements EventTotalContract.View,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tab kind passed to newInstance; in loadPage the values 1 to 4 each pick a time window and
     * requestType.
     */
    private int type;
    /**
     * Both bounds are in milliseconds; a value of 0 is sent to the presenter as null, meaning that
     * side of the window is open.
     */
    private Long startTime = 0L;
    private Long endTime = 0L;
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private String sortType = "1";
    private String eventId;
    /**
     * Told on every list response, empty or not; it can be set directly or through setListener.
     */
    public EventListListener listener;
    private EventListAdapter adapter;

    private String sportId = null;
    /**
     * Every event received since the last refresh, in server order; the grouped rows are always
     * rebuilt from this whole list.
     */
    private List<LsEventListBean> events = new ArrayList<>();
    private String gameIds;
    private EventTotalPresenter presenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only by loadPage, for the four known tab types.
     */
    private String requestType;
    private boolean created;


    /**
     * The bundle keys here must match the keys that onCreate reads back.
     */
    public static EventListFragment2 newInstance(int type,String eventId,String gameIds ) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("event_id", eventId);
        args.putString("game_ids",gameIds);

        EventListFragment2 fragment = new EventListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any type other than 1 to 4 keeps the previous startTime, endTime and requestType.
     */
    private void loadPage(int page) {
        // the time range depends on the tab type; 0 means no bound
        if (type == 1) {
            startTime = DateFormatter.getTodayZero() ;
            // 24*3600*1000-1 is 86,399,999 ms, so the window ends at 23:59:59.999 of the same day;
            // the product fits in an int before it is added to the Long.
            endTime = startTime + 24*3600*1000-1;
            requestType = "0";
        } else if (type == 2) {
            startTime =  0L ;
            endTime  = 0L;
            requestType ="2";
        }else if (type == 3) {
            // Starts at the next midnight; endTime is 0, so there is no upper bound.
            startTime =  DateFormatter.getTodayZero()+ 24*3600*1000;
             endTime = 0L;
            requestType = "0";
        }else if (type == 4) {
            startTime =  0L ;
            endTime  = 0L;
            requestType ="3";
        }

        // Milliseconds become seconds by integer division, for example startTime 86,400,000 is
        // sent as "86400"; a zero bound is sent as null, and pageSize is sent as a string.
        presenter.queryRecordList("0", sportId, eventId,
                gameIds, sortType, UserSession.getInstance().getToken(),
                startTime == 0 ? null :String.valueOf(startTime / 1000),
                endTime ==0 ?null: String.valueOf(endTime/1000),
                requestType, pageSize + "", page);
    }

    @Override
    public void showTotal(EventTotalEntity list) {

    }

    /**
     * The listener is called before anything else, so it hears about empty and failed-looking
     * pages too.
     */
    @Override
    public void showEventList(List<LsEventListBean> list) {
        if (listener != null) {
            listener.onDataLoaded();
        }
        // A response for page 1 always counts as a refresh, so it replaces the list even if
        // isRefreshing was left false.
        if (page == 1) {
            isRefreshing = true;
        }
        // An empty first page clears the rows, shows the no-data layout and stops the refresh
        // spinner.
        if ((list == null || list.size() == 0) && isRefreshing == true) {
            adapter.setNewData(null);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false);
            adapter.setEmptyView(view);
            refreshLayout.finishRefresh();
        } else {
            if (isRefreshing) {

                events.clear();
                events.addAll(list);
                refreshLayout.finishRefresh();

                adapter.setNewData(buildStockItems(events));
                // A page shorter than pageSize means the server has no more rows, so load-more is
                // switched off.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                // The new page is appended and the whole list is regrouped, so a day that runs
                // across two pages gets only one header.
                events.addAll(list);
                adapter.setNewData(buildStockItems(events));
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                    return;
                }
                // Only a full page re-arms load-more for the next page.
                adapter.loadMoreComplete();
            }

        }



    }

    @Override
    public void showGameSelect(GameSelectEntity gameSelectEntity) {

    }

    public void setListener(EventListListener listener) {
        this.listener = listener;
    }

    /**
     * Starts again from page 1 in replace mode, then posts EventFragmentRefresh(1) on EventBus so
     * other subscribers can refresh as well.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefreshing = true;
        page = 1;
        loadPage(page);
        EventBus.getDefault().post(new EventFragmentRefresh(1));
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
        // A search is by number or by league name, never both.
        gameIds = null;
        // Going back to page 1 in replace mode makes the new result set replace the old list
        // instead of being appended to it.
        page = 1;
        isRefreshing = true;
        loadPage(page);
    }

    // a date header item (1) precedes the first event item (2) of each day
    public List<StockEntity> buildStockItems(List<LsEventListBean> mlList) {
        // For example, begin times on days A, A, B give header(A), data(A), data(A), header(B),
        // data(B); a null list gives an empty list.
        List<StockEntity> items = new ArrayList<>();
        if (mlList != null) {

            for (int i = 0; i < mlList.size(); i++) {
                StockEntity headerItem;
                StockEntity dataItem;
                if (i == 0) {
                    headerItem = new StockEntity(StockEntity.TYPE_HEADER, mlList.get(0));
                    dataItem = new StockEntity(StockEntity.TYPE_DATA, mlList.get(0));
                    items.add(headerItem);
                } else if (DateFormatter.formatDay("" + mlList.get(i).getBegin_time(), true).equals(DateFormatter.formatDay("" + mlList.get(i - 1).getBegin_time(), true))) {
                    dataItem = new StockEntity(StockEntity.TYPE_DATA, mlList.get(i));
                } else {
                    headerItem = new StockEntity(StockEntity.TYPE_HEADER, mlList.get(i));
                    dataItem = new StockEntity(StockEntity.TYPE_DATA, mlList.get(i));
                    items.add(headerItem);
                }
                items.add(dataItem);
            }
        }
        return items;
    }


    /**
     * Clears eventId while setting gameIds, then reloads page 1 in replace mode, the same way
     * setEventId does.
     */
    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
        eventId = null;
        page = 1;
        isRefreshing = true;
        loadPage(page);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_list2;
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
     * presenter, recyclerView and refreshLayout must all exist before loadPage, because the
     * response handler uses the adapter and refreshLayout.
     */
    @Override
    protected void initView() {

        presenter = new EventTotalPresenter(this);
        recyclerView = rootView.findViewById(R.id.base_recyclerview);
        refreshLayout = rootView.findViewById(R.id.base_srl);
        initRecyclerView();

        loadPage(page);


        Log.e("TAG", "zero2: " +  DateFormatter.getTodayZero() +"   getTodayZero2:" + DateFormatter.getTodayZero2());
    }

    /**
     * presenter is null until initView runs; the check keeps an early event from touching
     * refreshLayout before it is found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(EventListRefresh tList) {
        if (tList.getCode() == 1) {
            if (presenter == null) {
                return;
            } else {
                // autoRefresh plays the pull-down animation and then calls onRefresh.
                refreshLayout.autoRefresh();
            }

        }
    }

    /**
     * The adapter starts with no data; rows arrive later through setNewData in showEventList.
     */
    public void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        adapter = new EventListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);
        // Rows of type TYPE_HEADER stay pinned at the top while their day's rows scroll beneath
        // them.
        RecyclerView.ItemDecoration itemDecoration = new PinnedHeaderItemDecoration.Builder(StockEntity.TYPE_HEADER).setDividerId(R.drawable.divider).enableDivider(false).disableHeaderClick(false).create();
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts headers as well as event rows; a header holds the same event as
                // the first row of its day, so tapping a header opens that event.
                LsEventListBean item = ((StockEntity) adapter.getData().get(position)).getEventListBean();

                Map<String, Object> map = new HashMap<String, Object>();
                // Logs an analytics event with a fixed tab label before the detail screen opens.
                map.put("tab", "电竞赛事-进入赛事详情");
                MobclickAgent.onEventObject(getActivity(), "num_elctricmatch_list", map);
                Log.e(TAG, "onSimpleItemClick: " + position);


                // The detail screen gets the names, logos and start time directly, along with the
                // event id and game id; sportFId comes from shared preferences, with "10" as the
                // default.
                startActivity(new Intent(getActivity(), EventDetailActivity.class)
                        .putExtra("leagueName", item.getLeague().getName())
                        .putExtra("openTime", item.getBegin_time())
                        .putExtra("homeName", item.getHome_team().getName())
                        .putExtra("awayName", item.getAway_team().getName())
                        .putExtra("homeLogo", item.getHome_team().getIcon())
                        .putExtra("awayLogo", item.getAway_team().getIcon())
                        .putExtra("competitionId", item.get_id())
                        .putExtra("sportId", item.getGame().get_id())
                        .putExtra("sportFId", SpUtil.getSpInstance(getActivity()).getString("game_assort2", "10"))
                );


            }
        });
    }

    /**
     * EventBus registration happens here, before the subscriber can be called; onDestroy removes
     * it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        created = true;

        if (getArguments() != null) {
            // game_ids from newInstance is read back here. setGameIds can change it later.
            type = getArguments().getInt("type");
            eventId = getArguments().getString("event_id");
            gameIds = getArguments().getString("game_ids");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Switching off replace mode makes showEventList append this page to events.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        page++;
        loadPage(page);

    }

    /**
     * Only onDataLoaded is called in this class.
     */
    public interface EventListListener {
        void onDataLoaded();
        void onAdapterReady(EventListAdapter adapter);
    }

}
