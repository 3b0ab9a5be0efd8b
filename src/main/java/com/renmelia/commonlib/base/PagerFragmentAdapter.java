/*
 * Backs a ViewPager with a list of fragments and an optional parallel list of titles. setFragments
 * replaces both lists and notifies the pager. Both lists are kept by reference, so outside changes
 * to them should be followed by setFragments.
 */
package com.renmelia.commonlib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，标题可为空。
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        setFragments(fragments, titles);
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or a position past its end, gives a null title, so titles may be
        // shorter than fragments.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
