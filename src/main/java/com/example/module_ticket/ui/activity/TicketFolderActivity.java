package com.example.module_ticket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseTicketActivity;
import com.example.module_ticket.ui.fragment.ConvertFolderFragment;
import com.example.module_ticket.ui.fragment.TicketFolderFragment;

import app.util.DensityUtil;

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
 * Ticket folder screen, reached by router path. It hosts TicketFolderFragment in R.id.frame.
 */
@Route(path = "/ticket/TicketFolderList")
public class TicketFolderActivity extends BaseTicketActivity {
    private String[] titles;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TicketFolderFragment folderFragment;
    private ConvertFolderFragment fileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_folder);
        init();

        // A new fragment instance is created even on restore.
        TicketFolderFragment fragment = new TicketFolderFragment();
        FragmentTransaction transaction;

        // On restore, show is issued for this fresh instance, which was never added, while the
        // fragment manager restores the earlier one itself.
        if (savedInstanceState == null) {
            transaction = getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment);

        } else {
            transaction = getSupportFragmentManager().beginTransaction().show(fragment);
        }
        // Allowing state loss keeps the commit from throwing if state was already saved.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // folderFragment and fileFragment are never assigned here, so these reloads run only if
        // that changes elsewhere.
        if (fileFragment != null) {
            fileFragment.reload();
        }
        if (folderFragment != null) {
            folderFragment.reload();

        }
        // The tab index is read from getIntent(), not the new intent, so "type" comes from the
        // launch intent unless setIntent is called. Zero selects the first tab.
        if (viewPager != null  && intent != null) {
           viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
        }

    }

    @Override
    protected void initData() {
        initToolbar();

        initViews();
        setTitleText(getIntent().getStringExtra("title"));
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is never filled here, so the indicator shows no tabs unless it is set
                // before initIndicator runs.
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
                titleView.getPaint().setFakeBoldText(true);

                DensityUtil.setTextSize(context, titleView, R.dimen.sp_14);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
