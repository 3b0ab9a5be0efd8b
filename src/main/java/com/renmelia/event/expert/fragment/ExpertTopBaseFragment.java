/*
 * Shows one category of expert ranking, chosen by the assort string passed to newInstance, as a
 * single-column list filled by EventListPresenter2.searchExperts. Each result arrives in one call
 * to showSearchResults, which replaces the adapter data and ends the refresh; load-more requests
 * end at once, so there is never a second page. Tapping a row opens ExpertsDetailsActivity with
 * the row's expert_id.
 */
package com.renmelia.event.expert.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.commonlib.base.BaseFragment;
import com.renmelia.event.adapter.ExpertTopBaseAdapter;
import com.renmelia.event.contract.ExpertSearchContract;
import com.renmelia.event.expert.details.ExpertsDetailsActivity;
import com.renmelia.event.presenter.EventListPresenter2;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExpertTopBaseFragment extends BaseFragment implements ExpertSearchContract.ExpertSearchView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ExpertTopBaseAdapter adapter;
    private EventListPresenter2 presenter;
    private String assort;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_top_base;
    }

    /**
     * The category travels in the fragment arguments under the key "assort", so it is read back in
     * onCreate.
     */
    public static ExpertTopBaseFragment newInstance(String assort) {
        Bundle args = new Bundle();
        args.putString("assort", assort);
        ExpertTopBaseFragment fragment = new ExpertTopBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments assort stays null.
        if (getArguments() != null)
            assort = getArguments().getString("assort");
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        recyclerView = rootView.findViewById(R.id.base_recyclerview);
        adapter = new ExpertTopBaseAdapter(null);
        recyclerView.setAdapter(adapter);
        // assort must be a decimal integer string; anything else, null included, makes
        // Integer.parseInt throw NumberFormatException.
        adapter.setStyle(Integer.parseInt(assort));
        refreshLayout.setOnRefreshListener(this);
        adapter.setLoadMoreView(new com.renmelia.commonlib.widget.CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertEntity expert = (ExpertEntity) adapter.getItem(position);
                // This list passes getExpert_id, whereas ExpertAllFragment passes get_id.
                getActivity().startActivity(new Intent(getActivity(), ExpertsDetailsActivity.class).putExtra(Constants.EXPERTS_ID, expert.getExpert_id()));
            }
        });

        presenter = new EventListPresenter2(this);
        // The first load is started directly rather than through the refresh layout.
        presenter.searchExperts(assort);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh that arrives before initView has created the presenter does nothing.
        if (presenter != null)
            presenter.searchExperts(assort);
    }

    @Override
    public void showSearchResults(List<ExpertEntity> entities) {
        adapter.setNewData(entities);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The list has a single page, so every load-more request ends at once.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

}
