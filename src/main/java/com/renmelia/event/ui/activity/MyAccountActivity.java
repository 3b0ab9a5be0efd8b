/*
 * Two-tab bill screen: a ViewPager holds AccountListFragment pages for types 0 and 1, and a
 * MagicIndicator tab bar above it mirrors the pager. Tab labels come from the coin and integral
 * names in the user session, in the same order as the fragments. Tapping a label switches the
 * page, and ViewPagerHelper keeps the indicator in step with swipes. The "index" extra chooses the
 * starting page.
 */
package com.renmelia.event.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.fragment.AccountListFragment;
import com.renmelia.event.widget.FillTitleView;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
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

/**
 * 账单：金币账单和积分账单两页，extra "index" 选中的页（1 为积分账单）
 */
public class MyAccountActivity extends AppBaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        showTitle(getString(R.string.my_account));
    }

    @Override
    protected void initViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AccountListFragment.newInstance(0));
        fragments.add(AccountListFragment.newInstance(1));
        // Titles must follow the fragment order: index 0 is the coin name and index 1 the integral
        // name.
        tabTitles = new String[]{UserSession.getInstance().getCoinName(), UserSession.getInstance().getIntegralName()};
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments, null));

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabTitles, so it stays equal to the two fragments.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                FillTitleView indicator = new FillTitleView(context);
                // The color is ARGB with alpha 0x80, so the fill is about half transparent.
                indicator.setFillColor(Color.parseColor("#80FFD500"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(tabTitles[index]);
                // Fake bold draws the text thicker without needing a bold typeface.
                titleView.getPaint().setFakeBoldText(true);
                DensityUtil.setTextSize(context, titleView, R.dimen.sp_14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each tab's listener keeps its own page number.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the tab highlight too.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Set after binding so the indicator follows this first selection. A missing extra opens
        // page 0, and 1 opens the integral bill.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
