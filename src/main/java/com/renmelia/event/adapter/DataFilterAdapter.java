/*
 * Lists SpecialBean filter options, marking checked ones with a tick and darker text, and forwards
 * row taps to an IntPairListener. The listener is read when a tap happens, not when a row is
 * bound, so setListener may be called after binding; until it is set, taps do nothing.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.SpecialBean;
import com.renmelia.event.callback.IntPairListener;
import com.renmelia.eventsmain.R;

import java.util.List;

public class DataFilterAdapter extends BaseQuickAdapter<SpecialBean, BaseViewHolder> {


    public DataFilterAdapter(@Nullable List<SpecialBean> data) {
        super(R.layout.pop_event_time_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final SpecialBean entity) {
        /** 这个 layoutPosition , 就是 这个 item 被分配到的位置  ,presition, 肯定是 datas.get(presition)*/
        int position = holder.getLayoutPosition();

        // The divider is hidden on the first row only.
        if (position == 0) {
            holder.setVisible(R.id.view, false);
        } else {
            holder.setVisible(R.id.view, true);
        }

        holder.setText(R.id.tvTitle, entity.getName());

        // Checked rows show ivCheck with color_4a4a4a text; unchecked rows hide it and use
        // color_999999.
        if (entity.isCheck()) {
            holder.setVisible(R.id.ivCheck, true);
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
        } else {
            holder.setVisible(R.id.ivCheck, false);
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_999999));
        }

        // Each bind installs a new click listener that replaces the old one and captures this
        // bind's layout position.
        holder.getView(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The first value is the bound position; the second is always 0 here.
                    listener.onValues(position, 0);
                }
            }
        });

    }

    private IntPairListener listener;

    public void setListener(IntPairListener listener) {
        this.listener = listener;
    }
}
