/*
 * Adds a swipe switch to ViewPager. When swiping is off, the pager neither intercepts nor handles
 * touches. Reporting a SeekBar child as scrollable lets a drag on it move the bar instead of
 * turning the page. The one-argument setCurrentItem always jumps without animation.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public class DoNotSlipViewPager extends ViewPager {

    private boolean isCanScroll = true;       // 是否可以左右滑动,默认可以

    public DoNotSlipViewPager(Context context) {
        super(context);
    }

    public DoNotSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拖动 SeekBar 时不翻页
     *
     * @param v
     * @param checkV
     * @param dx
     * @param x
     * @param y
     * @return
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof SeekBar) {          //去掉子控件合母控件的冲突
            // Returning true tells the pager that this child takes the horizontal drag, so the
            // pager does not start paging from it.
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches pass on to the children and pages change only through
        // setCurrentItem.
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    /**
     * 去切换设置的item时的动画
     *
     * @param item
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);        // 设置item时,禁止有滑动的动画
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

}
