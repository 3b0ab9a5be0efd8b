// Stand-in for FlycoTabLayout's OnTabSelectListener: told when a tab becomes the current one, or the current one is tapped again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
