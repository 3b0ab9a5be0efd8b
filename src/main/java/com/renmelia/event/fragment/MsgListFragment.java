/*
 * Shows the messages of one category (assort) as a paged list where a message can be opened or
 * deleted. onCreate reads assort, and initView builds the list, its tap and delete listeners and
 * the presenter, then loads the first page. onRefresh and onLoadMoreRequested set refreshing and
 * the lastId cursor, and MsgListPresenter answers through showMessageList for pages and showError
 * once a delete succeeds. A detail screen that returns RESULT_OK for request 1 closes the host
 * activity with the same result.
 */
package com.renmelia.event.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.adapter.MsgListAdapter;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.contract.MessageContract;
import com.renmelia.event.presenter.MsgListPresenter;
import com.renmelia.event.ui.activity.MsgDetailActivity;
import com.renmelia.eventsmain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgListFragment extends AppBaseFragment implements MessageContract.View,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Message category from the "assort" argument. It is -1 when the arguments lack that key and 0
     * when there are no arguments.
     */
    private int assort;

    /**
     * True when the next reply replaces the list, false when it is appended.
     */
    private boolean refreshing;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MsgListAdapter adapter;
    private MsgListPresenter presenter;

    /**
     * Page size sent with each request, and the threshold below which a reply is taken as the last
     * page.
     */
    private Integer pageSize = 10;
    /**
     * Id of the last message in msgList; null requests the first page.
     */
    private String  lastId = null;

    private List<MsgEntity> msgList = new ArrayList<>();

    public static MsgListFragment newInstance(int assort) {
        Bundle args = new Bundle();
        args.putInt("assort", assort);
        MsgListFragment fragment = new MsgListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        presenter.loadMsgPage(assort, pageSize, lastId);
    }

    /**
     * Empty, so a single-message result from MsgListPresenter.loadMessages has no effect here.
     */
    @Override
    public void showMessage(MsgEntity display) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        lastId = null;
        loadData();
    }

    /**
     * Called by the presenter only after a successful delete, with the id that was deleted. It
     * shows the success toast and removes the adapter rows whose _id matches.
     */
    @Override
    public void showError(String msgId) {
        T.ToastShowContent("删除成功");
        for (int i=0; i<adapter.getData().size(); i++) {
            if (adapter.getData().get(i).get_id().equals(msgId)) {
                adapter.getData().remove(i);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    /**
     * Follows the same paging rules as AccountListFragment. An empty refresh shows the empty view.
     * A refresh replaces msgList and a load-more appends to it, and a reply shorter than pageSize
     * calls loadMoreEnd. For example, with pageSize 10, a load-more reply of 3 messages is
     * appended and ends loading without moving lastId.
     */
    @Override
    public void showMessageList(List<MsgEntity> display) {
        if ((display == null || display.size() == 0) && refreshing) {
            adapter.setNewData(null);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_item_no_white, null, false);
            adapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            return ;
        }
        if (refreshing) {
            this.msgList.clear();
            this.msgList.addAll(display);
            refreshLayout.finishRefresh();
            adapter.setNewData(this.msgList);
            if (display.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            this.msgList.addAll(display);
            adapter.setNewData(this.msgList);
            if (display.size() < pageSize) {
                adapter.loadMoreEnd();
                return ;
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The cursor is taken from the last element of the whole list, which after an append is
        // the last message of this page.
        lastId = this.msgList.get(msgList.size() - 1).get_id();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.base_srl);
        recyclerView = rootView.findViewById(R.id.base_recyclerview);

        // A GridLayoutManager with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        adapter = new MsgListAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgEntity display = (MsgEntity) adapter.getData().get(position);
                display.setStatus(1);
                adapter.notifyDataSetChanged();
                openActivityForResult(MsgDetailActivity.class, display.get_id(), 1);
            }
        });

        // Only asks the presenter to delete; the row disappears later in showError, so a failed
        // request leaves it in place.
        adapter.setDeleteListener(new MsgListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(MsgEntity item) {
                presenter.deleteMessage(item.get_id());
            }
        });

        // The presenter is created before the first loadData, which needs it.
        presenter = new MsgListPresenter(this);
        refreshing = true;
        loadData();
    }

    /**
     * When the detail screen reports RESULT_OK for request 1, the host activity also returns
     * RESULT_OK and finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            assort = getArguments().getInt("assort", -1);
        }
    }

    /**
     * Keeps lastId, so the reply is appended after the messages already shown.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        loadData();
    }
}
