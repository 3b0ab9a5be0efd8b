/*
 * Binds a list of upcoming matches for a data screen, showing begin time, league alias and the
 * first two team names. A team name set with setSelectedTeam decides which side is shown in the
 * darker colour. Team names and colours are set only when a match has at least two teams.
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

public class DataDayFutureV4Adapter extends BaseQuickAdapter<FutureEntity, BaseViewHolder> {
    public DataDayFutureV4Adapter(@Nullable List<FutureEntity> data) {
        super(R.layout.item_data_details_wl_v4, data);
    }

    /**
     * Team name compared against the first team's name. It stays null until set, and null never
     * matches.
     */
    private String selectedTeam; //当前选中的队伍

    /**
     * Does not rebind rows; the new name takes effect on the next convert, so the caller has to
     * refresh the adapter.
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

            // If the first team is the selected one, the left name is dark and the right grey.
            // Otherwise, including when selectedTeam is null, the colours are reversed.
            if (entity.getTeams().get(0).getName().equals(this.selectedTeam)) {

                holder.setTextColor(R.id.tvLeftName, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
                holder.setTextColor(R.id.tvRightName, ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                holder.setTextColor(R.id.tvLeftName, ContextCompat.getColor(mContext, R.color.color_999999));
                holder.setTextColor(R.id.tvRightName, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
            }
        }
    }
}
