/*
 * Overrides onScrollChanged to pass each scroll step to two optional listeners. The raw offsets go
 * to one listener, and an edge check against the first child's measured height drives the other.
 * Each listener slot holds one listener, so a later set call replaces the earlier one.
 */
package com.renmelia.commonlib.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView：滚动时回调位置，到顶、到底时另行通知
 */
public class ObservableScrollView extends ScrollView {
    private OnObservableScrollListener observableScrollListener;
    private OnScrollChangeListener scrollChangeListener;

    public interface OnObservableScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollChangeListener {
        void onScrollToBottom();

        void onScrollToTop();
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollListener listener) {
        this.observableScrollListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (observableScrollListener != null) {
            observableScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        // The edge check needs a child to measure; with no child, only the raw listener fires.
        if (scrollChangeListener != null && getChildCount() > 0) {
            // Bottom is reached when the offset plus the visible height covers the child's full
            // height; for example, t 1400 plus a height of 600 against a 2000 px child.
            if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                scrollChangeListener.onScrollToBottom();
            } else if (t == 0) {
                scrollChangeListener.onScrollToTop();
            }
        }
    }
}
