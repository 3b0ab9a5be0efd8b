/*
 * Shows the user's orders as four swipeable tabs over one list of shop items. initViews looks up
 * the views from the layout set in onCreate, creates EventDetailPresenter with this activity as
 * its view and calls loadDetail(null). Until showShopItems is called, the pager has no adapter and
 * the indicator is not built. showShopItems makes the four pages, fills tabTitles, attaches the
 * pager adapter and then builds the indicator. The indicator reads tabTitles and binds to
 * viewPager, so it must be built after both are ready.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmelia.api_lib.network.entity.ShopItemEntity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ShopContract;
import com.renmelia.event.fragment.MyOrderListFragment;
import com.renmelia.event.presenter.EventDetailPresenter;
import com.renmelia.event.widget.FillTitleView;
import com.renmelia.eventsmain.R;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyOrderActivity extends AppBaseActivity implements
        ShopContract.View {
    /**
     * Created in initViews. Its loaded data reaches the screen only through the ShopContract.View
     * callbacks below.
     */
    private EventDetailPresenter presenter;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Null until showShopItems runs, and the navigator adapter then reports zero tabs. The order
     * must match the fragment list, so tab i selects page i.
     */
    String[] tabTitles;

    /**
     * Must run after viewPager has its adapter and tabTitles is filled, because the navigator
     * counts and labels tabs from tabTitles.
     */
    private void initIndicator() {
        //创建顶部的tab指示器
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local shadows the indicator field. It is the highlight object for the
                // navigator, and the eight-digit colour string is ARGB, so alpha 0x80 makes it
                // about half transparent.
                FillTitleView indicator = new FillTitleView(context);
                indicator.setFillColor(Color.parseColor("#80FFD500"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.BLACK);
                // index always comes from 0 to getCount() - 1, so it stays inside tabTitles.
                titleView.setText(tabTitles[index]);
                titleView.getPaint().setFakeBoldText(true);
                DensityUtil.setTextSizeDimen(context, titleView, R.dimen.sp_14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager. ViewPagerHelper.bind handles the other
                        // direction, so swiping moves the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void findViews() {
        indicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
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
    public void showShopItems(List<ShopItemEntity> shopItems) {
        //Fragment列表
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets the same shopItems list and differs only in its first argument (-1, 0, 1,
        // 2). The position of each fragment here must match its title below.
        fragments.add(MyOrderListFragment.newInstance(-1, shopItems));
        fragments.add(MyOrderListFragment.newInstance(0, shopItems));
        fragments.add(MyOrderListFragment.newInstance(1, shopItems));
        fragments.add(MyOrderListFragment.newInstance(2, shopItems));
        // Four titles for the four fragments above, in the same order.
        tabTitles = new String[]{getString(R.string.guessList_tab1),
                getString(R.string.guessList_tab5),getString(R.string.orderList_tab2), getString(R.string.guessList_tab6)};
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        // Built only now because getCount depends on tabTitles, which was null until the line
        // above.
        initIndicator();

        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Has no body, so any order list passed here is ignored by this screen.
     */
    @Override
    public void showOrders(List<ShopOrderEntity> orders) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);
        showTitle(getString(R.string.my_order));
    }

    @Override
    protected void initViews() {
        findViews();

        presenter = new EventDetailPresenter(this);
        // The pager and tabs stay empty until the presenter calls showShopItems.
        presenter.loadDetail(null);
    }
}
