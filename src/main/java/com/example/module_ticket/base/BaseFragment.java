/*
 * Inflates the subclass layout into rootView and calls init() before the view is returned, so
 * init() can look up children through rootView. The paging fields start at page 1 with 10 items
 * per page and isRefresh true, and subclasses move them from there.
 */
package com.example.module_ticket.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the ticket fragments: inflates getLayoutId() into rootView, then runs init(). The list
 * fragments page with pageSize and pageIndex; the first load is a refresh.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected int pageSize = 10;
    protected int pageIndex = 1;
    protected boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // init() runs on every view creation, so it runs again whenever the fragment's view is
        // recreated.
        init();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
