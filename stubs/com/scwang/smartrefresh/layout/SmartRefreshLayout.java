// Stand-in for SmartRefreshLayout 1.x: wraps one content view; pulling it down past the header's height (or autoRefresh) refreshes until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEADER_HEIGHT_DP = 60;

    private static DefaultRefreshHeaderCreator headerCreator;

    private final int touchSlop;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableHeaderTranslationContent = true;
    /** No layout in this app sets a load-more listener here (lists page through their adapters), so it draws no footer. */
    private boolean enableLoadMore;

    private RefreshState state = RefreshState.None;
    private float spinner;
    private ValueAnimator animator;
    private float downY;
    private boolean dragging;

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs go only to ViewGroup, so no srl attributes such as srlEnableRefresh are read
        // from XML; the library reads them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With no creator set there is no header here, so a pull moves only the content; the
        // library falls back to a default header of its own.
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(context, this);
            addView(header.getView(), 0);
        }
    }

    /**
     * Here this setter and setEnableRefresh return nothing; the library's return the RefreshLayout
     * for chaining.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        moveSpinner(spinner);
        return this;
    }

    /** Shows the header as refreshing and tells the refresh listener once the header is out (on the next loop). */
    public void autoRefresh() {
        // Returns nothing here; the library's autoRefresh returns whether a refresh was started.
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null && state == RefreshState.Refreshing) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /** Ends a refresh: the header slides back out of sight. */
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        animateSpinner(0, RefreshState.None);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private View headerView() {
        return header == null ? null : header.getView();
    }

    /**
     * The first child that is not the header is the content, and any later child is never laid
     * out; the library also takes a header or footer given as XML children.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView()) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        View view = headerView();
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) (DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }

    private void moveSpinner(float value) {
        spinner = value;
        View view = headerView();
        if (view != null) {
            view.setTranslationY(value);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(enableHeaderTranslationContent ? value : 0);
        }
    }

    private void animateSpinner(float to, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endState != null) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View view = headerView();
        if (view != null) {
            LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
        }
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View view = headerView();
        if (view != null) {
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        moveSpinner(spinner);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enableRefresh || state != RefreshState.None || content == null) {
            return false;
        }
        // Only the first pointer is followed and nested scrolling is not handled here; the library
        // handles both.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || (state != RefreshState.None && !dragging)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float pulled = Math.max(0, (ev.getY() - downY - touchSlop) * DRAG_RATE);
                    moveSpinner(Math.min(pulled, headerHeight() * 3));
                    setState(pulled >= headerHeight() ? RefreshState.ReleaseToRefresh
                            : pulled > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        animateSpinner(0, RefreshState.None);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
