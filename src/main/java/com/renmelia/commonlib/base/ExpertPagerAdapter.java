/*
 * Makes the FragmentPagerAdapter drop its old pages when setData swaps in a new fragment list.
 */
package com.renmelia.commonlib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * 可整体替换页面的 PagerFragmentAdapter：setData 换入新的 Fragment 后重建所有页面。
 */
public class ExpertPagerAdapter extends PagerFragmentAdapter {

    public ExpertPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        setFragments(fragments, titles);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds cached fragments by item id. An identity hash gives each new
        // fragment object its own id, so a swapped-in fragment at an old position is not shadowed
        // by the cached old one.
        return System.identityHashCode(getItem(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager to destroy and recreate every page on
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
