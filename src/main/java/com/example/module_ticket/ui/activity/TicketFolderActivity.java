/*
 * Hosts two fragment lists as tabs in a ViewPager, with a MagicIndicator strip above them.
 * onCreate creates the fragments and titles, sets the adapter, builds the indicator and selects
 * the tab from the "type" extra. onNewIntent reloads both fragments and reselects the tab from the
 * new intent, while initData sets the toolbar title from the "title" extra.
 */
package com.example.module_ticket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.ui.fragment.ConvertFolderFragment;
import com.example.module_ticket.ui.fragment.TicketFolderFragment;
import com.renmelia.commonlib.base.PagerFragmentAdapter;

import app.util.DensityUtil;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Ticket folder screen, reached by router path. It shows ConvertFolderFragment and
 * TicketFolderFragment as two tabs.
 */
@Route(path = "/ticket/TicketFolderList")
public class TicketFolderActivity extends BaseTicketActivity {
    /**
     * Tab labels; their order matches the fragment list given to the adapter in onCreate.
     */
    private String[] titles;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Kept as fields so onNewIntent can call reload() on the same instances the pager shows.
     */
    private TicketFolderFragment folderFragment;
    private ConvertFolderFragment fileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before init(), and viewPager is only assigned in bindViews, so it has
        // to be bound by the time the adapter is set below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_folder);
        init();

        // Two tabs: coupon orders and ticket orders; "type" picks the tab (1 for ticket orders).
        fileFragment = new ConvertFolderFragment();
        folderFragment = new TicketFolderFragment();
        titles = new String[]{"兑换券", "门票"};
        // Unlike the detail screen, the titles are also passed to the adapter along with the
        // fragments.
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(fileFragment, folderFragment), Arrays.asList(titles)));
        initIndicator();
        // A missing extra gives 0; ViewPager clamps out-of-range indexes into 0..1.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reached again (singleTask) after an order is cancelled: both lists reload.
        if (fileFragment != null) {
            fileFragment.reload();
        }
        if (folderFragment != null) {
            folderFragment.reload();

        }
        // The tab index is read from the new intent. Zero selects the first tab.
        if (viewPager != null  && intent != null) {
           viewPager.setCurrentItem(intent.getIntExtra("type", 0));
        }

    }

    /**
     * Sets up the toolbar and binds the views, then shows the title passed by the caller.
     */
    @Override
    protected void initData() {
        initToolbar();

        bindViews();
        setTitleText(getIntent().getStringExtra("title"));
    }

    private void bindViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Same tab strip style as the ticket detail screen, but with bold 14sp titles; it reads
     * titles, so it runs after onCreate fills them.
     */
    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is filled in onCreate before initIndicator runs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff6600"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles[index]);
                // Fake bold draws thicker glyphs without needing a bold typeface.
                titleView.getPaint().setFakeBoldText(true);

                DensityUtil.setTextSize(context, titleView, R.dimen.sp_14);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper then updates the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
