/*
 * Binds a list of recent matches for a data screen, with time, league alias, team names and a
 * "left : right" score. The team set with setSelectedTeam decides which name is dark and which
 * side's score background is shown. Names, score and styling are set only when a match has at
 * least two teams.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import app.util.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.FutureEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

public class DataDayRecentV4Adapter extends BaseQuickAdapter<FutureEntity, BaseViewHolder> {
    public DataDayRecentV4Adapter(@Nullable List<FutureEntity> data) {
        super(R.layout.item_data_details_jq_v4, data);
    }

    /**
     * Compared by name against the first team only. It stays null until set, and null never
     * matches.
     */
    private String selectedTeam; //当前选中的队伍

    /**
     * Does not rebind rows, so the caller has to refresh the adapter for the change to show.
     */
    public void setSelectedTeam(String teamName) {
        this.selectedTeam = teamName;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, FutureEntity entity) {
        holder.setText(R.id.tvTime, DateFormatter.formatBeginTime(entity.getBegin_time(), true));
        holder.setText(R.id.tvEventTitle, entity.getLeague().getAlias());

        if (entity.getTeams().size() > 1) {
            holder.setText(R.id.tvLeftName, entity.getTeams().get(0).getName());
            holder.setText(R.id.tvRightName, entity.getTeams().get(1).getName());


            //-------------比分
            int scoreLeft = entity.getTeams().get(0).getScore();
            int scoreRight = entity.getTeams().get(1).getScore();
            holder.setText(R.id.tvScore, scoreLeft + " : " + scoreRight);

            if (entity.getTeams().get(0).getName().equals(this.selectedTeam)) {

                holder.setTextColor(R.id.tvLeftName, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
                holder.setTextColor(R.id.tvRightName, ContextCompat.getColor(mContext, R.color.color_9b9b9b));

                // Selected team on the left: 2:1 and 1:1 use the left background, 1:2 uses the
                // right one.
                if (scoreLeft >= scoreRight) {
                    holder.setBackgroundRes(R.id.tvScore, R.drawable.sp_data_details_bf_left);
                } else {
                    holder.setBackgroundRes(R.id.tvScore, R.drawable.sp_data_details_bf_right);
                }
            } else {
                holder.setTextColor(R.id.tvLeftName, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                holder.setTextColor(R.id.tvRightName, ContextCompat.getColor(mContext, R.color.color_4a4a4a));

                // First team not selected: 1:2 and 1:1 use the left background, 2:1 uses the right
                // one. A tie always picks the left background in both branches.
                if (scoreLeft <= scoreRight) {
                    holder.setBackgroundRes(R.id.tvScore, R.drawable.sp_data_details_bf_left);
                } else {
                    holder.setBackgroundRes(R.id.tvScore, R.drawable.sp_data_details_bf_right);
                }
            }


        }
    }
}
