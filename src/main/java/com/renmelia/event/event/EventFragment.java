/*
 * Builds the esports events tab: a banner, four EventListFragment2 pages in a ViewPager, and a
 * MagicIndicator whose tab labels carry match counts. initViews creates two presenters, wires the
 * pager and starts the first loads. The totals presenter answers through showTotal, which rebuilds
 * the labels and the indicator, and the banner presenter answers through showAdverts. reloadData
 * and EventBus messages for member level, login and refresh repeat the same pair of loads, while a
 * game selection reloads only the totals. onResume posts a list refresh once the last totals are
 * more than five minutes old.
 */
package com.renmelia.event.event;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.LiveVideoDataEntity;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.eventBus.EventFragmentRefresh;
import com.renmelia.api_lib.network.entity.eventBus.EventListRefresh;
import com.renmelia.api_lib.network.entity.eventBus.GameSelectEventEntiy;
import com.renmelia.api_lib.network.entity.eventBus.MemberLever;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.commonlib.base.ExpertPagerAdapter;
import com.renmelia.commonlib.widget.SimpleMultiStateView;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.EventHomeContract;
import com.renmelia.event.contract.EventTotalContract;
import com.renmelia.event.presenter.EventTotalPresenter;
import com.renmelia.event.presenter.HomePresenter3;
import com.renmelia.eventsmain.R;

import app.core.lib.ui.StatusBarHelper;
import app.util.DensityUtil;
import app.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：赛事（电竞-赛事模块）
 */

public class EventFragment extends AppBaseFragment implements EventTotalContract.View, View.OnClickListener,
        EventHomeContract.EventHomeView {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Tab labels read by the indicator adapter. They must be filled before a navigator is built,
     * because getCount and getTitleView read them then.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private EventTotalPresenter eventPresenter;
    private ExpertPagerAdapter pagerAdapter;
    /**
     * Set by the page change listener and pushed back to the indicator after each rebuild, so the
     * highlighted tab survives a relabel.
     */
    private int currentPage;   //Tab选中的页面
    private BannerPager<AdvertEntity> bannerPager;
    private String gameId = "1";
    private String advertType = Constants.AWT_ADVERTS_MARKET;
    private HomePresenter3 bannerPresenter;
    /**
     * Time in milliseconds of the last showTotal. It starts at 0, so the first onResume always
     * treats the data as stale.
     */
    private long lastUpdateTime = 0;    //上次刷新时间
    private long resumeTime = 0;    //当前显示时间


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event;
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMemberLever(MemberLever memberLever) {
        // Only a success value of 200 triggers a reload. The null check on eventPresenter also
        // covers bannerPresenter, because initViews creates both together.
        if (memberLever.getSuccess() == 200) {
            if (null != eventPresenter) {
                eventPresenter.loadEventTotal(null, gameId);
                bannerPresenter.loadEventData(advertType);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    protected void initViews() {
        // Both presenters must exist before setupViewPager and the loads below run, and before any
        // bus handler reaches them.
        eventPresenter = new EventTotalPresenter(this);
        bannerPresenter = new HomePresenter3(this);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.view_pager);
        rootView.findViewById(R.id.iVfiller).setOnClickListener(this);
        rootView.findViewById(R.id.iVChoose).setOnClickListener(this);
        bannerPager = rootView.findViewById(R.id.banner_pager);
        SimpleMultiStateView mulStateView = rootView.findViewById(R.id.mulStateView);
        setTopPadding(mulStateView);
        setMultiStateView(mulStateView);
        setupViewPager();
        // Two independent requests: the totals end in showTotal and the adverts end in
        // showAdverts.
        eventPresenter.loadEventTotal(null, gameId);
        bannerPresenter.loadEventData(advertType);

    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Skips the reload when reloadData runs before initViews has created the presenters.
        if (null != eventPresenter) {
            eventPresenter.loadEventTotal(null, gameId);
            bannerPresenter.loadEventData(advertType);
        }
    }

    @Override
    public void showEventList(List<LsEventListBean> events) {

    }


    @Override
    public void showEventData(LsEventListDataEntity eventListDataEntity) {

    }


    /**
     * 结合ViewPager
     */
    private void setupViewPager() {
        titles.clear();
        // With APP_CHECK_CACHE set, four blank labels give the indicator four tabs straight away.
        // Otherwise the list stays empty and the indicator has no tabs until showTotal fills it.
        if (ApiApplication.APP_CHECK_CACHE) {
            titles.add(" ");
            titles.add(" ");
            titles.add(" ");
            titles.add(" ");
        }

        fragments = new ArrayList<>();
        fragments.clear();
        // Pages are created in the same order as the four labels added in showTotal, with
        // arguments 1 to 4.
        fragments.add(EventListFragment2.newInstance(1, null, null));
        fragments.add(EventListFragment2.newInstance(2, null, null));
        fragments.add(EventListFragment2.newInstance(3, null, null));
        fragments.add(EventListFragment2.newInstance(4, null, null));

        pagerAdapter = new ExpertPagerAdapter(getChildFragmentManager(), null, null);
        pagerAdapter.setData(fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, all four pages stay alive while swiping, so none
        // is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        setupIndicator();
        // Binding forwards pager scroll and selection to the indicator, so the line and the title
        // colors follow the swipe.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 设置指示器（滑动指示器）
     */
    private void setupIndicator() {
        // Called from setupViewPager and again from every showTotal. Each call makes a new
        // navigator that replaces the previous one on the indicator.
        CommonNavigator navigator = new CommonNavigator(getContext());
        // 是否平分宽度
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the current titles list, so it is 0 while that list is
                // empty.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                // A radius of 1.5dp is half the 3dp line height, so both ends of the line are
                // fully rounded.
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFFD500"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.color_FFD500));
                // index stays within titles because getCount bounds it.
                simplePagerTitleView.setText(titles.get(index));
                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);
                DensityUtil.setTextSize(context, simplePagerTitleView, R.dimen.sp_12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the bound helper then moves the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//显示分割线
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));//分割线边框
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));//分割线Drawable
        // Re-selects the stored page so the new navigator highlights the page already showing
        // rather than its default.
        magicIndicator.onPageSelected(currentPage);
    }


    @Override
    public void showTotal(EventTotalEntity eventTotalEntity) {
        // Stamped when totals arrive, so onResume measures staleness from the last successful
        // totals response.
        lastUpdateTime = System.currentTimeMillis();
        titles.clear();
        // Each label is a name plus a count; for example, a today count of 5 gives "今日 5". The
        // finished tab carries no count.
        titles.add("今日 " + eventTotalEntity.getToday_unbegin());
        titles.add("进行中 " + eventTotalEntity.getBeginning());
        titles.add("赛前 " + eventTotalEntity.getTomorrow_unbegin());
        titles.add("已结束 ");
        // The indicator must be rebuilt because the existing navigator built its titles from the
        // old labels.
        setupIndicator();
    }

    @Override
    public void showGameSelect(GameSelectEntity gameSelectEntity) {

    }

    @Override
    public void showLiveVideos(List<LiveVideoDataEntity> adverts) {

    }

    @Override
    public void showAdverts(List<AdvertEntity> adverts) {
        // With APP_CHECK_CACHE set, the banner is hidden and the adverts received are ignored.
        if (ApiApplication.APP_CHECK_CACHE) {
            bannerPager.setVisibility(View.GONE);
        } else {
            bannerPresenter.bindBanner(adverts, bannerPager);
        }
    }

    @Override
    public void showSchemeList(List<SchemeEntity> newSchemeList) {


    }

    @Override
    public void onClick(View view) {
        // targetClass stays null only on paths that return early, so openActivity is always given
        // a class.
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.iVfiller:
                targetClass = EventFilterActivity.class;
                break;
            case R.id.iVChoose:
                // When ensureLogin returns true, the click ends without opening the game chooser.
                if (LoginChecker.ensureLogin(getContext())) {
                    return;
                }
                targetClass = ChooseGameActivity.class;
                break;
            default:
                return;
        }
        openActivity(targetClass);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until onDestroy, so bus messages are handled even while
        // the fragment is hidden or paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("EventFragment", "hidden: " + hidden);
        // The status bar is restyled each time the fragment is shown again after being hidden.
        if (!hidden) {
            StatusBarHelper.setStatusBar(getActivity(), false, true);
        }
    }

    //setUserVisibleHint 在viewpager才执行，Fragment切换流程下不适用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("EventFragment", "setUserVisibleHint: " + isVisibleToUser);
    }

    //刷新事件
    @Subscribe
    public void reSetGameId(GameSelectEventEntiy gameSelectEventEntiy) {
        //重新请求
        eventPresenter.loadEventTotal(null, gameId);
    }

    /**
     * 更新赛事数量
     *
     * @param messageUserEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent messageUserEvent) {
        //登录成功
        if (messageUserEvent.event == 4) {
            // Same pair of reloads as the other bus handlers, skipped while the presenters do not
            // exist yet.
            if (null != eventPresenter) {
                eventPresenter.loadEventTotal(null, gameId);
                bannerPresenter.loadEventData(advertType);
            }
        }
    }

    /**
     * 接受通知
     *
     * @param eventFragmentRefresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(EventFragmentRefresh eventFragmentRefresh) {
        // Only code 1 is acted on; any other code is ignored.
        if (eventFragmentRefresh.getCode() == 1) {
            if (null != eventPresenter) {
                eventPresenter.loadEventTotal(null, gameId);
                bannerPresenter.loadEventData(advertType);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms, or five minutes. A resume 400000 ms after the last showTotal
        // posts EventListRefresh(1), while one after 200000 ms posts nothing. This class has no
        // subscriber for that message, so its own totals are not reloaded here.
        if (resumeTime - lastUpdateTime > 5 * 60 * 1000) {
            EventBus.getDefault().post(new EventListRefresh(1));
        }
    }

}
