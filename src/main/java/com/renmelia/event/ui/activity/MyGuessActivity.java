/*
 * Shows the user's guess records as four swipeable tabs, each a MyGuessListFragment that differs
 * only in its second argument. onCreate sets the screen title from the "title" extra. initViews
 * builds the fragments and the matching title array, attaches them to the ViewPager, then builds
 * the tab strip. The MagicIndicator is bound to the pager so swipes and tab taps keep each other
 * in step. Each page selection is reported to Umeng analytics with its tab title.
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
import com.renmelia.event.fragment.MyGuessListFragment;
import com.renmelia.event.widget.FillTitleView;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 竞猜记录
 */
public class MyGuessActivity extends AppBaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Needs tabTitles and viewPager already assigned, because the adapter reads tabTitles for the
     * count and labels, and the strip is bound to the pager here.
     */
    private void initIndicator() {

        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the width of the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the count at zero if the navigator asks before tabTitles is
                // filled.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                FillTitleView titleView = new FillTitleView(context);
                titleView.setFillColor(Color.parseColor("#80FFD500"));
                return titleView;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(0xFF000000);
                titleView.setText(tabTitles[index]);
                titleView.getPaint().setFakeBoldText(true);
                DensityUtil.setTextSize(context, titleView, R.dimen.sp_14);
                // index is final so the click listener can capture it, and a tap moves the pager
                // to that same position.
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
        // Links the pager's scroll events to the indicator, so the highlight follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Has the same order and length as the fragment list built in initViews, so page i in the
     * pager shows tabTitles[i].
     */
    private String[] tabTitles;

    private void findViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guess);

        if (getIntent() != null) {
            setTitleTextValue(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void initViews() {

        findViews();

        List<Fragment> tabFrag = new ArrayList<>();
        // The second arguments -1, 0, 1 and 2 give each tab its own list, and their order must
        // match the four title strings below.
        tabFrag.add(MyGuessListFragment.newInstance(1, -1));
        tabFrag.add(MyGuessListFragment.newInstance(1, 0));
        tabFrag.add(MyGuessListFragment.newInstance(1, 1));
        tabFrag.add(MyGuessListFragment.newInstance(1, 2));

        tabTitles = new String[] {
                getString(R.string.guessList_tab1),
                getString(R.string.guessList_tab2),
                getString(R.string.guessList_tab3),
                getString(R.string.guessList_tab4),
        };

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), tabFrag, null);
        viewPager.setAdapter(adapter);

        // Called only after the titles are assigned and the pager has its adapter.
        initIndicator();

        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(tabFrag.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String, Object> tabMap = new HashMap<String, Object>();
                // The selected position indexes tabTitles directly, so the pages and the titles
                // must stay equal in number.
                tabMap.put("tab", tabTitles[position]);
                MobclickAgent.onEventObject(MyGuessActivity.this, "num_bill_nav", tabMap);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
