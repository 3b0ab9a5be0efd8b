/*
 * Middle level of the standings list: each group row shows the group name and nests a
 * FractionBaseAdapter that lists the group's teams.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.FractionEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

public class FractionChildAdapter extends BaseQuickAdapter<FractionEntity.GroupBean, BaseViewHolder> {
    public FractionChildAdapter(@Nullable List<FractionEntity.GroupBean> data) {
        super(R.layout.fraction_child_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FractionEntity.GroupBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Rebuilt on every bind, as in FractionAdapter, because the holder may be recycled from
        // another group.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FractionBaseAdapter adapter = new FractionBaseAdapter(item.getTeams());
        recyclerView.setAdapter(adapter);
    }
}
