/*
 * Inflates at most one view per state from the registered layouts and adds it as an extra child;
 * each setViewState then toggles the visibility of every child. Any child that is not a state view
 * counts as content, so the layout's own children stay in place and only their visibility changes.
 * Every inflated state view forwards taps to the one reload listener.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 多状态容器：状态 10001 显示布局里的子 View（内容），其余状态显示 setStateLayout 注册的布局。
 */
public class BaseMultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001;

    /**
     * Maps each state to a layout resource id; 0 means no layout is registered.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * Caches the inflated views, so each state's layout is inflated once.
     */
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload();
    }

    public BaseMultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateLayout(int state, @LayoutRes int layout) {
        layouts.put(state, layout);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        // The state view is fetched before the loop, so a newly added one is among the children
        // shown or hidden below.
        View stateView = getStateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // SparseArray.indexOfValue compares by identity, which suits matching the exact view
            // objects.
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            if (state == STATE_CONTENT) {
                child.setVisibility(isStateView ? GONE : VISIBLE);
            } else {
                // A state with no registered layout has a null view, so every child, content
                // included, is hidden; for example, setViewState(5) with nothing registered for 5
                // leaves the container blank.
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }

    private View getStateView(int state) {
        View view = stateViews.get(state);
        // Once a state's view is cached, registering a new layout for that state has no effect.
        if (view == null && layouts.get(state, 0) != 0) {
            view = LayoutInflater.from(getContext()).inflate(layouts.get(state), this, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload();
                    }
                }
            });
            stateViews.put(state, view);
            // Inflated against this parent without attaching, so the added view keeps the layout
            // params from its XML.
            addView(view);
        }
        return view;
    }
}
