/*
 * Binds each TeamEntity to one ranking row showing rank, icon, team name with its recent change,
 * game name, and two percentage metrics that each have an optional signed change label.
 * BaseQuickAdapter inflates item_data_day_v4 for a row and calls convert on every bind, so convert
 * sets or hides each view it touches. A positive change gets an explicit "+" and the ic_data_sheng
 * drawable. A negative change keeps its own minus sign and gets ic_data_jiang. A zero change
 * leaves the change label hidden.
 */
package com.renmelia.event.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.TeamEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class DataDayV4Adapter extends BaseQuickAdapter<TeamEntity, BaseViewHolder> {
    public DataDayV4Adapter(@Nullable List<TeamEntity> data) {
        super(R.layout.item_data_day_v4, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeamEntity entity) {

        // The layout position decides the separator: row 0 hides R.id.view and every later row
        // shows it.
        int position = holder.getLayoutPosition();

        if (position == 0) {
            holder.setVisible(R.id.view, false);
        } else {
            holder.setVisible(R.id.view, true);
        }
        // Appending "" turns the numeric rank into text for setText.
        holder.setText(R.id.tvRank, entity.getRank() + "");
        ImageLoader.getInstance().loadImage(mContext, entity.getTeam_icon(), (ImageView) holder.getView(R.id.ivIcon));

        // A null or empty team name clears the title rather than leaving the text of a previously
        // bound row.
        if (!TextUtils.isEmpty(entity.getTeam_name())) {
            holder.setText(R.id.tvTitle, entity.getTeam_name());

            // Team name followed by the recent change in a smaller, coloured font
            if (entity.getRecent_info() > 0) {
                // SpanUtils replaces the plain text set just above with two lines: the name, then
                // the change in a small coloured span, so a change of 4 shows the name over "+4".
                SpanUtils.with((TextView) holder.getView(R.id.tvTitle))
                        .appendLine(entity.getTeam_name())
                        .append("+" + entity.getRecent_info()).setFontSize(10, true).setForegroundColor(Color.parseColor("#D0021B")).create();
            } else if (entity.getRecent_info() < 0) {
                // A negative value already prints its minus sign, so no prefix is added. A change
                // of exactly 0 matches neither branch and keeps the plain name from setText.
                SpanUtils.with((TextView) holder.getView(R.id.tvTitle))
                        .appendLine(entity.getTeam_name())
                        .append("" + entity.getRecent_info()).setFontSize(10, true).setForegroundColor(Color.parseColor("#417505")).create();
            }
        } else {
            holder.setText(R.id.tvTitle, "");
        }

        //游戏
        if (!TextUtils.isEmpty(entity.getGame_name())) {
            holder.setText(R.id.tvGameName, entity.getGame_name());
        } else {
            holder.setText(R.id.tvGameName, "");
        }

        //稳中胜出率
        holder.setText(R.id.tvWDL, entity.getSteady_rate() + "%");
        // Hidden first so that both a zero change and a row previously bound with a change end up
        // without the label.
        holder.setVisible(R.id.tvWDLFD, false);
        if (entity.getSteady_float() > 0) {
            holder.setVisible(R.id.tvWDLFD, true);
            // Only positive values get the explicit "+" prefix; the negative branch relies on the
            // number's own sign.
            holder.setText(R.id.tvWDLFD, "+" + entity.getSteady_float() + "%");
            holder.setTextColor(R.id.tvWDLFD, Color.parseColor("#FF0000"));
            ((TextView) holder.getView(R.id.tvWDLFD)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_data_sheng, 0);
        } else if (entity.getSteady_float() < 0) {
            holder.setVisible(R.id.tvWDLFD, true);
            holder.setText(R.id.tvWDLFD, entity.getSteady_float() + "%");
            holder.setTextColor(R.id.tvWDLFD, Color.parseColor("#00A113"));
            ((TextView) holder.getView(R.id.tvWDLFD)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_data_jiang, 0);
        }

        //盈利率
        holder.setText(R.id.tv_income_rate, entity.getIncome_rate() + "%");
        // The text is written before the sign check and rewritten in the positive branch with a
        // "+" prefix; for zero it stays hidden.
        holder.setText(R.id.tv_income_float, entity.getIncome_float() + "%");
        holder.setVisible(R.id.tv_income_float, false);
        // Same colours and drawables as the tvWDLFD label above: "#FF0000" and ic_data_sheng for
        // gains, "#00A113" and ic_data_jiang for losses.
        if (entity.getIncome_float() > 0) {
            holder.setTextColor(R.id.tv_income_float, Color.parseColor("#FF0000"));
            holder.setVisible(R.id.tv_income_float, true);
            holder.setText(R.id.tv_income_float, "+" + entity.getIncome_float() + "%");
            ((TextView) holder.getView(R.id.tv_income_float)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_data_sheng, 0);
        } else if (entity.getIncome_float() < 0) {
            holder.setTextColor(R.id.tv_income_float, Color.parseColor("#00A113"));
            holder.setVisible(R.id.tv_income_float, true);
            holder.setText(R.id.tv_income_float, entity.getIncome_float() + "%");
            ((TextView) holder.getView(R.id.tv_income_float)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_data_jiang, 0);
        }


    }
}
