/*
 * Switches a multi-state container between numbered states. Layouts named in XML attributes, or
 * passed to the setters, are registered with setStateLayout under codes 10002 to 10005. The
 * loading, empty, error and net-error show methods post their change 100 ms later; the last three
 * do nothing while the state is 10001. setViewState delays leaving state 10002 through one shared
 * pendingRunnable, and attaching or detaching the view cancels that runnable.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;

import com.renmelia.mylibrary.R;

public class SimpleMultiStateView extends BaseMultiStateView {
    private static final String TAG               = SimpleMultiStateView.class.getSimpleName();
    /**
     * With 400 ms and 600 ms, a request to leave 10002 made 150 ms after entering it is applied
     * 600 ms later, so 10002 stays on screen 750 ms in total.
     */
    private static final int    MIN_SHOW_INTERVAL = 400;
    private static final int    DELAY_MS          = 600;
    int  emptyLayoutId;
    int  loadingLayoutId;
    int  errorLayoutId;
    //无网络
    int  netErrorLayoutId;
    /**
     * -1 means no deferred state is waiting. lastContentTime holds the uptime at which 10002 was
     * last entered.
     */
    private int  pendingState         = -1;
    private long lastContentTime      = -1;
    private final Runnable pendingRunnable     = new Runnable() {
        @Override
        public void run() {
            // This goes through the overridden setViewState. By now 600 ms have passed, which is
            // more than 400 ms, so the check lets the state through before both fields are
            // cleared.
            setViewState(pendingState);
            SimpleMultiStateView.this.lastContentTime = -1;
            SimpleMultiStateView.this.pendingState = -1;
        }
    };


    public SimpleMultiStateView(Context context) {
        this(context, null);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.msv_SimpleMultiStateView);
        // -1 marks an attribute missing from XML, and a missing attribute registers no layout.
        emptyLayoutId = a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_emptyView, -1);
        loadingLayoutId = a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_loadingView, -1);
        errorLayoutId = a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_failView, -1);
        netErrorLayoutId = a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_nonetView, -1);
        a.recycle();

        if (a != null) {
            // Only layouts actually given in XML are registered, each under its fixed state code.
            if (emptyLayoutId != -1) {
                setStateLayout(10003, emptyLayoutId);
            }
            if (errorLayoutId != -1) {
                setStateLayout(10004, errorLayoutId);
            }
            if (loadingLayoutId != -1) {
                setStateLayout(10002, loadingLayoutId);
            }
            if (netErrorLayoutId != -1) {
                setStateLayout(10005, netErrorLayoutId);
            }
        }

    }

    /**
     * 立即切换到状态 10002，并返回自身
     *
     * @return
     */
    public SimpleMultiStateView showContentNow() {
        showContent();
        return this;
    }


    /**
     * 设置空视图布局
     *
     * @param emptyLayoutId 视图布局ID
     */

    public SimpleMultiStateView setEmptyLayoutId(@LayoutRes int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        setStateLayout(10003, emptyLayoutId);
        return this;
    }

    /**
     * 延迟100ms切换到状态 10001
     */
    public void showLoading() {
        // Each call posts a separate runnable, and the removeCallbacks calls never cancel it,
        // because they target only pendingRunnable.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewState(10001);
            }
        }, 100);
    }

    /**
     * 设置加载布局
     *
     * @param loadingLayoutId 视图布局ID
     */
    public SimpleMultiStateView setLoadingLayoutId(@LayoutRes int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
        setStateLayout(10002, loadingLayoutId);
        return this;
    }

    /**
     * 当前状态不是 10001 时，延迟100ms显示空视图
     */
    public void showEmpty() {
        // The 10001 check happens at call time, not when the posted runnable runs 100 ms later.
        if (getViewState() != 10001)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setViewState(10003);
                }
            }, 100);
    }


    /**
     * 设置网络异常布局
     *
     * @param netErrorLayoutId 视图布局ID
     */
    public SimpleMultiStateView setNetErrorLayoutId(@LayoutRes int netErrorLayoutId) {
        this.netErrorLayoutId = netErrorLayoutId;
        setStateLayout(10005, netErrorLayoutId);
        return this;
    }

    /**
     * 当前状态不是 10001 时，延迟100ms显示异常视图
     */
    public void showError() {
        if (getViewState() != 10001)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setViewState(10004);
                }
            }, 100);
    }

    /**
     * 设置异常布局
     *
     * @param errorLayoutId 视图布局ID
     */
    public SimpleMultiStateView setErrorLayoutId(@LayoutRes int errorLayoutId) {
        this.errorLayoutId = errorLayoutId;
        setStateLayout(10004, errorLayoutId);
        return this;
    }

    /**
     * 切换到状态 10002
     */
    public void showContent() {
        setViewState(10002);
    }


    /**
     * 当前状态不是 10001 时，延迟100ms显示网络异常视图
     */
    public void showNetError() {
        if (getViewState() != 10001)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setViewState(10005);
                }
            }, 100);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any deferred change is dropped on attach or detach, while pendingState keeps its last
        // value.
        removeCallbacks(pendingRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(pendingRunnable);
    }

    /**
     * 离开状态 10002 时，若其显示不足 MIN_SHOW_INTERVAL，则延迟 DELAY_MS 再切换
     */
    @Override
    public void setViewState(int state) {
        // For example, if 10002 was entered at 1000 ms and 10004 is requested at 1300 ms, the
        // interval is 300 ms, below 400 ms, so the change is deferred.
        if (getViewState() == 10002 && state != 10002) {
            long interval = SystemClock.uptimeMillis() - lastContentTime;
            if (interval < MIN_SHOW_INTERVAL) {
                pendingState = state;
                // A second request inside the window overwrites pendingState and reposts the
                // runnable, so the last state wins and is applied once.
                removeCallbacks(pendingRunnable);
                postDelayed(pendingRunnable, DELAY_MS);
            } else {
                // Once 10002 has shown for at least 400 ms, the new state is applied at once.
                super.setViewState(state);
            }
        } else {
            if (state == 10002) {
                // Each entry into 10002 restarts the timer, including a repeat request while
                // already in it.
                lastContentTime = SystemClock.uptimeMillis();
            }
            super.setViewState(state);
        }
    }
}
