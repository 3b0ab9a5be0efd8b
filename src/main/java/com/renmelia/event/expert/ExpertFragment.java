/*
 * Hosts a ViewPager of expert pages under a MagicIndicator title bar, rebuilt from the game list
 * that NavigationPresenter returns. initData gives the pager an adapter over the shared fragments
 * and titles lists, then asks the presenter for the list. showGames rebuilds both lists with an
 * ExpertAllFragment page at index 0 ahead of one ExpertListFragment per game, then rebinds the
 * indicator and the adapter. The list reloads when the fragment is shown and on login and
 * game-select events, and the events also jump to page 0.
 */
package com.renmelia.event.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmelia.api_lib.network.entity.GameEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.eventBus.GameSelectEventEntiy;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.commonlib.base.ExpertPagerAdapter;
import com.renmelia.commonlib.widget.SimpleMultiStateView;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.GameNavigationContract;
import com.renmelia.event.presenter.NavigationPresenter;
import com.renmelia.event.widget.FillTitleView;
import com.renmelia.event.widget.IndicatorTitle;
import com.renmelia.eventsmain.R;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertFragment extends AppBaseFragment implements GameNavigationContract.View {

    /**
     * Parallel with titles: the title at index i labels the fragment at index i, so both are
     * always rebuilt together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ExpertPagerAdapter pagerAdapter;
    private NavigationPresenter gamePresenter;
    private SimpleMultiStateView stateView;
    private List<NavigationListBean.RowsBean> games;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void initData() {
        stateView = rootView.findViewById(R.id.mulStateView);
        setTopPadding(stateView);
        initStateView(stateView);
        initViews(rootView);
        // The adapter is created over the still-empty lists and is refreshed through setData in
        // showGames.
        pagerAdapter = new ExpertPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        gamePresenter = new NavigationPresenter(this);
        gamePresenter.loadList("0", "0");
    }

    private void initViews(View rootView) {
        setTopPadding(rootView.findViewById(R.id.llContent));
        magicIndicator = rootView.findViewById(R.id.magicIndicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        // Opens the same ranking screen as the rank link in ExpertAllFragment.
        rootView.findViewById(R.id.llExpertSort).setOnClickListener(v->{
            startActivity(new Intent(getContext(), ExpertTopActivity.class));
        });
    }

    /**
     * A new navigator is built on every call, because showGames calls this after each rebuild so
     * the tab count follows the new titles.
     */
    private void initIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navi = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        navi.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                FillTitleView fillTitleView = new FillTitleView(context);
                // ARGB color with alpha 0x80, so the fill is about half opaque.
                fillTitleView.setFillColor(Color.parseColor("#80FFD500"));
                return fillTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                IndicatorTitle indicatorTitle = new IndicatorTitle(context);
                // index is the page position, so a tap on this title selects the matching page in
                // onClick below.
                indicatorTitle.setText(titles.get(index));
                indicatorTitle.setNormalColor(getResources().getColor(R.color.color_999999));
                indicatorTitle.setSelectedColor(getResources().getColor(R.color.color_333333));
                indicatorTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                indicatorTitle.getPaint().setFakeBoldText(true);
                DensityUtil.setSpTextSize(context, indicatorTitle, R.dimen.sp_17);
                return indicatorTitle;
            }
        });
        magicIndicator.setNavigator(navi);
        // Binds scroll and page selection so the indicator follows the pager.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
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
     * Required by the contract; this screen only uses the game list.
     */
    @Override
    public void showNavigation(List<NavigationListBean> navigationList) {

    }

    @Override
    public void showGames(List<GameEntity> gameEntities) {
        fragments.clear();
        titles.clear();
        // On null both lists are left empty and the method returns without calling setData or
        // initIndicator.
        if (gameEntities == null)
            return;
        for (int i = 0; i < gameEntities.size(); i++) {
            titles.add(gameEntities.get(i).getName());
            // These pages are built with the plain constructor, so they get no sort_field or
            // data_type; ExpertListFragment defaults data_type to 0 and loads unsorted.
            addTabWithAssort(new ExpertListFragment(), "10", gameEntities.get(i).get_id()+"");
        }
        // Inserted at 0 after the loop so the first title and the first fragment line up.
        titles.add(0, "推荐");
        Fragment fragment = new ExpertAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport_fid", "0");
        fragment.setArguments(bundle);
        fragments.add(0, fragment);
        initIndicator();
        pagerAdapter.setData(fragments, titles);
        // A limit equal to the page count keeps every page alive once created.
        viewPager.setOffscreenPageLimit(titles.size());
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Reloads each time the fragment is shown, with "" as the first argument where the other
        // calls pass "0".
        gamePresenter.loadList("", "0");
    }

    private void addTab(Fragment fragment, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("sport_fid", gameId);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * Puts the given values under "sport_fid" and "assort", the keys ExpertListFragment reads in
     * onCreate.
     */
    private void addTabWithAssort(Fragment fragment, String gameId, String assort) {
        Bundle bundle = new Bundle();
        bundle.putString("sport_fid", gameId);
        bundle.putString("assort", assort);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent event) {
        // Uses the same two event codes as ExpertAllFragment.login, reloading the games and
        // returning to the first page.
        if (event.event == 6 || event.event == 4) {
            gamePresenter.loadList("0", "0");
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reSetGameId(GameSelectEventEntiy game) {
        // The event's payload is not read; any game selection reloads the list and returns to the
        // first page.
        gamePresenter.loadList("0","0");
        viewPager.setCurrentItem(0);
    }
}
