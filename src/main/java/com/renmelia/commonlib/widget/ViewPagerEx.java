/*
 * A ViewPager whose swiping setPagingEnabled turns off. Page changes from code still work.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerEx extends ViewPager {

    private boolean scrollEnabled = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is disabled, super is never called, so the pager's drag tracking receives no
        // events at all.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // This passes through unchanged, so smoothScroll still controls the animation even with
        // paging off.
        super.setCurrentItem(item, smoothScroll);
    }
    public void setPagingEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
