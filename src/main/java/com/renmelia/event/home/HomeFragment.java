/*
 * Builds the home screen as a tab strip over a ViewPager whose pages come from a navigation list
 * fetched by NavigationPresenterImpl. onCreate creates the presenter and, on a fresh start, adds a
 * HeadlineFragment to the frame container; initData then finds the views and attaches an adapter
 * backed by the fragments and tabTitles lists. loadNavigation requests the home menu, and
 * showNavigation turns the rows of its first entry into tabs, or shows a network error.
 */
package com.renmelia.event.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.utils.NetworkUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.commonlib.widget.SimpleMultiStateView;
import com.renmelia.event.LoginFragment;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.MenuContract;
import com.renmelia.event.video.item.HeadlineFragment;
import com.renmelia.event.newsheader.NewsInfoHeaderFragment;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.api.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app主页Fragment.
 */
public class HomeFragment extends AppBaseFragment implements MenuContract.MenuView {

  private XTabLayout tabLayout;
  private ViewPager viewPager;
  /**
   * Created in onCreate; loadNavigation dereferences it, so it must not run before then.
   */
  private NavigationPresenterImpl presenter;
  /**
   * Page fragments kept index-aligned with tabTitles; both lists are rebuilt on each
   * setupNavigation.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private List<String> tabTitles = new ArrayList<>();
  private SimpleMultiStateView stateView;
  private LinearLayout contentLayout;
  private PagerFragmentAdapter pagerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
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
  protected void initData() {
    // initViews must come first, because initAdapter attaches to the viewPager it finds.
    initViews(rootView);
    setTopPadding(contentLayout);
    initAdapter();
  }

  @Override
  public void loadNavigation() {
    super.loadNavigation();
    // The reply arrives in showNavigation; a failed request delivers null there.
    presenter.getNavigation("awt.nav.home", UserSession.getInstance().getToken());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new NavigationPresenterImpl(this);
    //添加默认的fragment
    if (savedInstanceState == null) {
      this.getChildFragmentManager().beginTransaction().add(R.id.frame, new HeadlineFragment(), "headlinefragment").commitAllowingStateLoss();
    }
  }

  /**
   * 检查网络链接，如果当前没有网络，显示错误页面
   */
  public void checkNetwork() {
    if (!NetworkUtil.isNetworkAvailable(getContext())) {
      T.ToastShowContent("请检查您的网络连接");
      stateView.showError();
    } else {
      stateView.showLoading();
    }
  }

  //初始化ViewPager的adapter
  private void initAdapter() {
    pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager());
    //绑定adapter
    viewPager.setAdapter(pagerAdapter);
    // The lists start empty; setupNavigation refills them and calls setFragments again.
    pagerAdapter.setFragments(fragments, tabTitles);
  }

  private void initViews(View view) {
    tabLayout = view.findViewById(R.id.xTabLayout);
    viewPager = view.findViewById(R.id.viewPager);
    contentLayout = view.findViewById(R.id.llContent);
    stateView = view.findViewById(R.id.mulStateView);
    setTopPadding(stateView);
    stateView.showContent();
    //viewPager 监听，用于事件统计
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Sends the selected tab's title as the tab value of the num_reconmmend analytics event,
        // which relies on tabTitles matching the pages position for position.
        Map map = new HashMap();
        map.put("tab", tabTitles.get(position));
        MobclickAgent.onEventObject(getContext(), "num_reconmmend", map);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
    });
  }

  @Override public void showNavigation(List<NavigationListBean> data) {
    // Null comes from NavigationPresenterImpl.onError; both null and an empty list end in the
    // network-error state.
    if (data == null || data.isEmpty()) {
      stateView.showNetError();
      return;
    }
    stateView.showLoading();
    // Only the first navigation entry is used; any later entries are ignored.
    NavigationListBean navigationListBean = data.get(0);
    if (navigationListBean != null
        && navigationListBean.getRows() != null
        && navigationListBean.getRows().size() >= 1) {
      setupNavigation(navigationListBean);
    } else {
      stateView.showNetError();
    }
  }

  private void setupNavigation(NavigationListBean navigationListBean) {
    // Clearing first means a repeated reply replaces the tabs instead of appending to them.
    tabTitles.clear();
    fragments.clear();
    //遍历  首页内重要的几个种类的Fragment将在此新建.
    for (int i = 0; i < navigationListBean.getRows().size(); i++) {
      String key = navigationListBean.getRows().get(i).getKey();
      // Keys with no matching branch are skipped, so every title added below has a matching
      // fragment and the two lists stay in step.
      if ("awt.nav.home.headlines".equals(key)) {
        HeadlineFragment headlineFragment = new HeadlineFragment();
        addFragment(headlineFragment, key);
      } else if ("awt.nav.home.live".equals(key)) {
        HeadlineFragment headlineFragment = new HeadlineFragment();
        addFragment(headlineFragment, key);
      } else if ("awt.nav.home.video".equals(key)) {
        LoginFragment loginFragment = new LoginFragment();
        addFragment(loginFragment, key);
      } else if ("awt.nav.home.expert".equals(key)) {
        // 专家栏目不显示
        continue;
      } else if ("awt.nav.home.news".equals(key)) {
        NewsInfoHeaderFragment newsInfoHeaderFragment = new NewsInfoHeaderFragment();
        addFragment(newsInfoHeaderFragment, key);
      } else {
        continue;
      }

      tabTitles.add(navigationListBean.getRows().get(i).getTitle());
    }

    // The refilled lists go to the adapter before the tab strip is linked, so the tabs are built
    // from the new pages.
    pagerAdapter.setFragments(fragments, tabTitles);
    tabLayout.setupWithViewPager(viewPager);
    // Retains up to N pages on each side of the current one, so switching tabs does not rebuild
    // them; a limit of 0 is raised by ViewPager to 1.
    viewPager.setOffscreenPageLimit(tabTitles.size());
  }

  private void addFragment(android.support.v4.app.Fragment fragment, String string) {
    Bundle bundle = new Bundle();
    // The row key reaches the page as its sportFid argument.
    bundle.putString("sportFid", string);
    fragment.setArguments(bundle);
    fragments.add(fragment);
  }
}
