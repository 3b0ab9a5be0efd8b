// Stand-in for the BannerPager library's OnItemClickListener: told which page was tapped.
package com.joker.pager.listener;

public interface OnItemClickListener {
    /** location: the pager's page (with looping, past the data size); position: the data index. */
    void onItemClick(int location, int position);
}
