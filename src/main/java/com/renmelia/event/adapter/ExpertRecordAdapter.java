/*
 * Renders recent record entries in expert_record_item rows. Each entry's hit status becomes the
 * background and label of a single badge view. Only the badge is bound, so every other view keeps
 * what the layout or a recycled holder holds.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.LatelyTrendBean;
import com.renmelia.eventsmain.R;

import java.util.List;

public class ExpertRecordAdapter extends BaseQuickAdapter<LatelyTrendBean, BaseViewHolder> {

    public ExpertRecordAdapter(@Nullable List<LatelyTrendBean> data) {
        super(R.layout.expert_record_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LatelyTrendBean item) {
        // Status 0 shows the plain badge of the layout; any value outside 0–3 leaves the badge as it
        // is, whether that is the layout default or a recycled holder's content.
        switch (item.getHit_status()) {
            case 0:
                // Setting empty text clears the label a recycled holder may still show when the
                // status goes back to 0.
                helper.setBackgroundRes(R.id.tvMaiDianStatus, R.color.experts_line);
                helper.setText(R.id.tvMaiDianStatus, "");
                break;
            case 1:
                // Each status pairs a drawable with a one-character label. Changing one without
                // the other leaves mismatched badges.
                helper.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_hong);
                helper.setText(R.id.tvMaiDianStatus, "红");
                break;
            case 2:
                helper.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_hei);
                helper.setText(R.id.tvMaiDianStatus, "黑");
                break;
            case 3:
                helper.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_zou);
                helper.setText(R.id.tvMaiDianStatus, "走");
                break;
        }

    }
}
