/*
 * Shows an advert banner, a horizontal strip of hot experts with follow buttons, and a tab bar
 * that swaps between sorted ExpertListFragment children inside one container. initData builds the
 * child list and the tab titles from the "sport_fid" argument and the APP_CHECK_CACHE flag, but
 * adds only the first child; switchTab hides the current child and adds the chosen one on first
 * use, then shows it. The fragment is the view for two presenters, and its show methods take their
 * results: the banner, the hot-expert list and the follow outcomes. loadData runs on init, on
 * every resume and on pull-to-refresh, which also asks each child list to reload. clickedPosition
 * carries the item index from a follow click to the later follow callback.
 */
package com.renmelia.event.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.LiveVideoDataEntity;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.eventBus.MemberLever;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.commonlib.base.TabEntity;
import com.renmelia.event.adapter.ExpertHotAdapter;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.BannerContract;
import com.renmelia.event.contract.EventHomeContract;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.presenter.AdvertFollowPresenter;
import com.renmelia.event.presenter.HomePresenter3;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.util.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertAllFragment extends AppBaseFragment implements
        BannerContract.View, View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, EventHomeContract.EventHomeView {

    private AppBarLayout appBarLayout;
    private BannerPager<AdvertEntity> bannerPager;
    private HomePresenter3 advertPresenter;
    private AdvertFollowPresenter expertPresenter;
    private RecyclerView horizontalList;
    private CommonTabLayout tabLayout;
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Index into fragments of the child now shown; it starts at 0, matching the only child that
     * initData adds.
     */
    private int currentTab;
    private String[] sortTitles;
    private SmartRefreshLayout refreshLayout;
    // 榜首专家榜单
    private ExpertHotAdapter hotAdapter;
    /**
     * Adapter position of the most recent follow click, read back by showFollowed and
     * showUnfollowed.
     */
    private int clickedPosition;
    private RadioGroup radioGroup;
    private List<Fragment> fragments;
    private List<String> titles;

    private void initViews(View view) {
        bannerPager = view.findViewById(R.id.banner_pager);
        view.findViewById(R.id.tvToRank).setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tablayout);
        refreshLayout = view.findViewById(R.id.srl);
        horizontalList = view.findViewById(R.id.horizontalRecyclerView);
        appBarLayout = view.findViewById(R.id.appbar_layout);

        // Must run after horizontalList is looked up above, since initHotList configures it.
        initHotList();

        // Select and reselect both route to switchTab, which does nothing when the position equals
        // currentTab, and both log the same analytics event with an empty map.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                HashMap<String, Object> map = new HashMap<>();
                switchTab(position);
                MobclickAgent.onEventObject(getContext(), "num_forecast_mnav", map);

            }

            @Override
            public void onTabReselect(int position) {
                HashMap<String, Object> map = new HashMap<>();
                switchTab(position);
                MobclickAgent.onEventObject(getContext(), "num_forecast_mnav", map);
            }
        });

        refreshLayout.setOnRefreshListener(this);

    }

    private void initHotList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(manager);
        // Starts with no data; showExperts fills it once the presenter answers.
        hotAdapter = new ExpertHotAdapter(null);
        horizontalList.setAdapter(hotAdapter);
        horizontalList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertEntity expertEntity = (ExpertEntity) adapter.getItem(position);
                // Opens the expert details screen, passing the item's _id under
                // Constants.EXPERTS_ID.
                getActivity().startActivity(new Intent(getActivity(),
                        ExpertsDetailsActivity.class).putExtra(Constants.EXPERTS_ID, expertEntity.get_id()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                // The follow request is sent only when LoginChecker.ensureLogin returns false.
                if (!LoginChecker.ensureLogin(getContext())) {
                    ExpertEntity expertEntity = (ExpertEntity) adapter.getItem(position);
                    String id = expertEntity.get_id();
                    String expertId = expertEntity.getExpert_id();
                    String categoryId = expertEntity.getCategory_id();
                    // Stored before the request so the callback can find the same item in
                    // hotAdapter.
                    clickedPosition = position;
                    // is_follow 0 sends follow, and any other value sends cancelFollow; for
                    // example an item with is_follow 1 calls cancelFollow(id).
                    if (expertEntity.getIs_follow() == 0) {

                        expertPresenter.follow(id);
                    } else {
                        expertPresenter.cancelFollow(id);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_all;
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
    public void showAdverts(List<AdvertEntity> advertEntities) {
        // The presenter binds the adverts into the banner pager itself.
        advertPresenter.bindBanner(advertEntities, bannerPager);
    }

    @Override
    protected void initData() {
        advertPresenter = new HomePresenter3(this);
        // getArguments() must be non-null here and below; ExpertFragment always supplies a bundle
        // with sport_fid "0".
        Log.e("TAG", "ExpertAllFragment: " + getArguments().getString("sport_fid"));
        initViews(rootView);
        fragments = new ArrayList<>();
        fragments.clear();
        // With the flag set there are three titles and three children (create_time, red, rate);
        // otherwise four, with price second. Child order must match title order, since a tab index
        // is used directly as an index into fragments.
        if (ApiApplication.APP_CHECK_CACHE) {
            sortTitles = new String[]{"最新", "连红", "命中"};
            fragments.add(ExpertListFragment.newInstance("create_time", getArguments().getString("sport_fid"), 1, false));
        } else {
            sortTitles = new String[]{"最新", "价格", "连红", "命中"};
            fragments.add(ExpertListFragment.newInstance("create_time", getArguments().getString("sport_fid"), 1, false));
            fragments.add(ExpertListFragment.newInstance("price", getArguments().getString("sport_fid"), 1, false));
        }

        fragments.add(ExpertListFragment.newInstance("red", getArguments().getString("sport_fid"), 1, false));
        fragments.add(ExpertListFragment.newInstance("rate", getArguments().getString("sport_fid"), 1, false));

        // Cleared first so a repeated initData does not append a second set of tabs.
        tabEntities.clear();

        for (int i = 0; i < sortTitles.length; i++) {
            // One tab per title, with no icon resources.
            tabEntities.add(new TabEntity(sortTitles[i], 0, 0));
        }

        tabLayout.setTabData(tabEntities);

        // Only the first child is added now; the others are added by switchTab the first time
        // their tab is chosen. commitAllowingStateLoss avoids the exception a plain commit throws
        // after state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragments.get(0)).
                show(fragments.get(0))
                .commitAllowingStateLoss();

        expertPresenter = new AdvertFollowPresenter(this);

        loadData();

    }

    /**
     * Example: moving from tab 0 to tab 2 uses push_right_in for entering and push_left_out for
     * exiting, hides child 0, adds child 2 if it is not yet added and shows it.
     */
    public void switchTab(int position) {

        if (currentTab != position) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            int enter = 0;
            int exit = 0;
            if (currentTab < position) {
                enter = R.anim.cu_push_right_in;
                exit = R.anim.cu_push_left_out;
            } else {
                enter = R.anim.cu_push_right_out;
                exit = R.anim.cu_push_left_in;
            }

            transaction.setCustomAnimations(enter, exit);

            transaction.hide(fragments.get(currentTab));

            // Adding a fragment that is already added throws, so only children never shown before
            // are added.
            if (!fragments.get(position).isAdded()) {
                transaction.add(R.id.fragment_container, fragments.get(position));
            }

            transaction.show(fragments.get(position)).commitAllowingStateLoss();
        }

        // Set even when the position is unchanged, which keeps it equal to the tab just chosen.
        currentTab = position;

    }

    /**
     * Both follow callbacks flip is_follow on the clicked item. One request that calls
     * showFollowed and then showUnfollowed therefore flips it twice and leaves it unchanged. The net
     * effect depends on how many of the two the presenter calls. clickedPosition must still be a
     * valid index into the current adapter data.
     */
    @Override
    public void showUnfollowed() {
        ExpertEntity expertEntity = hotAdapter.getItem(clickedPosition);
        expertEntity.setIs_follow(expertEntity.getIs_follow() == 0 ? 1 : 0);
        hotAdapter.notifyDataSetChanged();

    }

    @Override
    public void showFollowed() {
        ExpertEntity expertEntity = hotAdapter.getItem(clickedPosition);
        expertEntity.setIs_follow(expertEntity.getIs_follow() == 0 ? 1 : 0);
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExperts(List<ExpertEntity> experts) {
        // Replaces the strip's data; later click positions index into this list.
        hotAdapter.setNewData(experts);
    }

    /**
     * The contract requires these callbacks, but this screen has nothing to show for them.
     */
    @Override
    public void showEventData(LsEventListDataEntity eventDatas) {

    }

    @Override
    public void showSchemeList(List<SchemeEntity> schemes) {

    }

    @Override
    public void showLiveVideos(List<LiveVideoDataEntity> liveVideos) {

    }

    @Override

    public void onClick(View v) {
        // tvToRank is the only view that initViews registers with this listener.
        if (v.getId() == R.id.tvToRank) {
            startActivity(new Intent(getContext(),ExpertTopActivity.class));
        }
    }

    /**
     * 刷新数据
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout
                                  refreshlayout) {
        // The spinner is stopped straight away rather than when the data arrives.
        refreshLayout.finishRefresh();
        loadData();
        // Each child reloads page 1; ExpertListFragment.loadData ignores the call until its view
        // exists, so children never added do nothing. The cast holds because initData only ever
        // adds ExpertListFragment instances.
        for (int i = 0; i < fragments.size(); ++i) {
            if (fragments.get(i) != null) {
                ((ExpertListFragment) fragments.get(i)).loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMemberLever(MemberLever memberLever) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent messageUserEvent) {
        // For either of these two event codes, the tab bar is moved back to its first tab.
        if (messageUserEvent.event == 6 || messageUserEvent.event == 4) {
            tabLayout.setCurrentTab(0);
        }
    }

    public void loadData() {

        // Requests the hot-expert list and the adverts; the answers come back through showExperts
        // and showAdverts.
        expertPresenter.loadAdvertGroup("5","", "1", "return");
        advertPresenter.loadEventData(Constants.AWT_ADVERTS_SCHEME);
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy; the
        // isRegistered check avoids unregistering twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, in addition to the loads in initData and onRefresh.
        loadData();
    }
}
