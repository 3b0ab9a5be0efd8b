/*
 * Renders each ticket tier as a two-line title cell: the tier name, then either a bonus line or a
 * struck-through original price, then recolours the cell by selection and stock. The selected flag
 * lives on the entities themselves, so callers flip isCheck and refresh the adapter. A tap reports
 * the bound position through the IntPairListener from setListener, which must be set before the
 * first tap because the click handler calls it without a check.
 */
package com.example.module_ticket.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_ticket.R;
import com.renmelia.api_lib.network.entity.TicketFileEntity;

import pay.listener.IntPairListener;
import app.util.DensityUtil;
import app.api.UserSession;

import java.util.List;

public class TicketPDAdapter extends BaseQuickAdapter<TicketFileEntity, BaseViewHolder> {

    /**
     * Receives (position, 0) when a title cell is tapped.
     */
    private IntPairListener listener;

    public TicketPDAdapter(@Nullable List<TicketFileEntity> data) {
        super(R.layout.item_buy_cc, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TicketFileEntity item) {
        // Captured at bind time, so the click lambda reports the position the holder had when it
        // was last bound.
        final int pos = helper.getLayoutPosition();

        SpanUtils sb;

        if (item.getGive() > 0) {
            // Funds types other than 21, 22 and 23 show the bonus label with no amount.
            String info = "\n赠送";
            if (item.getFunds_type() == 21) {
                // Floating-point division keeps a trailing decimal: give 500 at a coin rate of 100
                // shows "赠送5.0" followed by the coin name.
                info = "\n赠送" + (double) item.getGive() / (double) UserSession.getInstance().getCoinRate() + UserSession.getInstance().getCoinName();
            } else if (item.getFunds_type() == 22) {
                info = "\n赠送" + (double) item.getGive() / (double) UserSession.getInstance().getSecondCoinRate() + UserSession.getInstance().getIntegralName();
            } else if (item.getFunds_type() == 23) {
                // Type 23 treats give as cents: 1500 becomes "赠送15.0元".
                info = "\n赠送" + (double) item.getGive() / 100 + "元";
            }

            sb = SpanUtils.with((TextView) helper.getView(R.id.tvTitle))
                    .append(item.getGear_name())
                    .append(info);
        } else {
            // The cost price is in cents: 9900 becomes "原价99.0元起". The SpanUtils setters that
            // follow style only this last appended line, not the name.
            String info = "\n原价" + ((double) item.getCost_price()) / 100 + "元起";
            sb = SpanUtils.with((TextView) helper.getView(R.id.tvTitle))
                    .append(item.getGear_name())
                    .append(info)
                    .setStrikethrough()
                    .setForegroundColor(Color.parseColor("#bdbdbd"));
        }
        // This font size applies to the second line only, because SpanUtils setters affect the
        // most recent append.
        sb.setFontSize(DensityUtil.getDimensionPx(mContext, R.dimen.sp_12))
                .create();

        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.tvTitle, R.drawable.sp_buy_cc);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_ff6600));
        } else {
            helper.setBackgroundRes(R.id.tvTitle, R.drawable.sp_buy_cc_n);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_1A1A1A));
        }


        // This check runs after the selection styling, so an out-of-stock cell overrides both
        // colours and replaces the whole title with the "缺货" text, even if it is checked.
        if (item.getStock_num() < 1) {
            helper.setBackgroundRes(R.id.tvTitle, R.drawable.sp_buy_cc_n);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.color_text_b3b3b3));

            SpanUtils.with((TextView) helper.getView(R.id.tvTitle))
                    .append(item.getGear_name())
                    .append("\n缺货")
                    .setFontSize(DensityUtil.getDimensionPx(mContext, R.dimen.sp_12))
                    .create();
            // A disabled view does not fire the click listener set below, so out-of-stock tiers
            // cannot be picked.
            helper.getView(R.id.tvTitle).setEnabled(false);
        } else {
            // Recycled holders may have been disabled for an earlier out-of-stock item, so each
            // bind must re-enable explicitly.
            helper.getView(R.id.tvTitle).setEnabled(true);
        }
        helper.getView(R.id.tvTitle).setOnClickListener(v ->
                listener.onIntPair(pos, 0));
    }

    public void setListener(IntPairListener listener) {
        this.listener = listener;
    }
}
