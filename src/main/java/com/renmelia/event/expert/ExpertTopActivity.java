/*
 * Hosts an expert ranking screen with four tabs: a ViewPager of fragments under a MagicIndicator
 * tab strip. initViews looks up the two views, sets the title, and then calls setupPager.
 * setupPager fills matching title and fragment lists, attaches the pager adapter, builds the tab
 * strip and opens the tab that the intent asks for. Titles and fragments are matched by index, so
 * the two lists must grow together.
 */
package com.renmelia.event.expert;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmelia.commonlib.base.PagerFragmentAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.expert.fragment.ExpertAllFragment;
import com.renmelia.event.expert.fragment.ExpertTopBaseFragment;
import com.renmelia.event.widget.FillTitleView;
import com.renmelia.event.widget.IndicatorTitle;
import com.renmelia.eventsmain.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.util.DensityUtil;

public class ExpertTopActivity extends AppBaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * The fragment and the title at the same index make up one tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Appends to the lists rather than replacing them, so a second call would add four more tabs.
     */
    private void setupPager() {
        titles.add("全部");
        titles.add("命中榜");
        titles.add("人气榜");
        titles.add("连红榜");

        fragments.add(new ExpertAllFragment());
        // The first tab has its own fragment; the other three share one fragment class and pass
        // "1", "2" or "3" to choose the ranking.
        fragments.add(ExpertTopBaseFragment.newInstance("1"));
        fragments.add(ExpertTopBaseFragment.newInstance("2"));
        fragments.add(ExpertTopBaseFragment.newInstance("3"));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Runs after the adapter is set, so the indicator sees the final page count.
        setupIndicator();
        // The limit equals the tab count (4), so every page stays alive and is not rebuilt when
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens the tab given by the "index" extra, or the first tab if there is none; ViewPager
        // clamps out-of-range values to the valid pages.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private void setupIndicator() {

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, which has the same size as fragments.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                FillTitleView titleView = new FillTitleView(context);
                // In ARGB the 0x80 alpha gives a fill that is about half transparent.
                titleView.setFillColor(Color.parseColor("#80FFD500"));
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position) {
                IndicatorTitle simpleTitleView = new IndicatorTitle(context);
                simpleTitleView.setText(titles.get(position));
                simpleTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simpleTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to it; the bind call below carries pager
                        // changes back to the indicator.
                        viewPager.setCurrentItem(position);
                    }
                });
                simpleTitleView.getPaint().setFakeBoldText(true);
                DensityUtil.setTextSize(context, simpleTitleView, R.dimen.sp_17);
                return simpleTitleView;
            }
        });

        magicIndicator.setNavigator(navigator);
        // Forwards pager scrolls and page changes to the indicator, so swipes move the tab
        // highlight.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_top);
    }

    @Override
    protected void initViews() {
        // This call looks up the indicator and pager views, so it must run
        // before setupPager.
        bindViews();
        setTitleTextValue(getString(R.string.expert_top));
        setupPager();
    }

    public void bindViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewpager);
    }
}
