/*
 * Keeps a horizontal RecyclerView's touch gestures from being taken by its parent. On each down,
 * and on each move that is mostly horizontal, it asks the parent not to intercept. It lets the
 * parent intercept moves that are mostly vertical. Every event then goes through the normal
 * RecyclerView dispatch.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决RecyclerView的横向滚动冲突
 */

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * These are raw screen coordinates from the last ACTION_MOVE. ACTION_DOWN does not reset them,
     * so the first move of a gesture is compared with the last point of the gesture before it.
     */
    int lastX = 0;
    int lastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The parent is blocked from the start, before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that is horizontal or equal keeps the parent blocked; e.g. dx 12 and dy
                // 5. A move that is mostly vertical, e.g. dx 3 and dy 9, lets the parent intercept
                // and scroll.
                if (Math.abs(x - lastX) + 0 >= Math.abs(y - lastY) + 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;

        }

        // Returning super's result means only the parent's interception changes, not this view's
        // own scrolling.
        return super.dispatchTouchEvent(event);
    }
}
