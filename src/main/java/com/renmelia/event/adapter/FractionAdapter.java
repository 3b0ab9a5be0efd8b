/*
 * Top level of a three-level standings list. Each phase row shows its name and hosts a nested
 * RecyclerView. That list uses FractionChildAdapter to show the phase's groups, and each group in
 * turn nests FractionBaseAdapter rows for its teams.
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

public class FractionAdapter extends BaseQuickAdapter<FractionEntity, BaseViewHolder> {

    public FractionAdapter(@Nullable List<FractionEntity> data) {
        super(R.layout.fraction_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FractionEntity item) {
        helper.setText(R.id.tvTitle, item.getPhase_name());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind. This replaces whatever a
        // recycled holder held, so the nested list always matches the bound phase.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FractionChildAdapter adapter = new FractionChildAdapter(item.getGroup());
        recyclerView.setAdapter(adapter);
    }
}
