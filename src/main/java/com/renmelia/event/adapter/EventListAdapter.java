/*
 * Binds StockEntity items, each carrying an LsEventListBean, as either date-header rows or event
 * rows. Header rows print the begin time as date, time of day and weekday. Event rows style a
 * status badge by searching event_status_str for keywords, then fill in the teams, game icon,
 * league, start time and id. Scores appear only when both teams have a result and the status does
 * not contain "开始".
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.StockEntity;
import com.renmelia.eventsmain.R;

import app.util.DateFormatter;
import app.util.ImageLoader;

import java.util.List;

/**
 * StockEntity.TYPE_HEADER rows are date headers and StockEntity.TYPE_DATA rows are events.
 */
public class EventListAdapter extends BaseMultiItemQuickAdapter<StockEntity, BaseViewHolder> {

    public EventListAdapter(List<StockEntity> data) {
        super(data);
        addItemType(StockEntity.TYPE_HEADER, R.layout.item_event_i);
        addItemType(StockEntity.TYPE_DATA, R.layout.item_event);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StockEntity item) {
        switch (holder.getItemViewType()) {
            case StockEntity.TYPE_HEADER:
                // Header rows read the same bean type as event rows but use only begin_time.
                LsEventListBean entity = item.getEventListBean();

                String time = DateFormatter.formatDate(entity.getBegin_time() + "", true);
                // The three parts are joined with no separator, and the weekday is computed from
                // the formatted date string rather than the raw timestamp.
                holder.setText(R.id.tvTime, time + DateFormatter.formatTimeOfDay(entity.getBegin_time()) + DateFormatter.formatWeekday(time));
                break;
            case StockEntity.TYPE_DATA:
                LsEventListBean event = item.getEventListBean();
                //event_status_str
                holder.setText(R.id.tvStatus, event.getEvent_status_str());
                // Keyword order matters: a status containing "结束" or "取消" gets status_1 even if it
                // also contains "开始" or "进行". Then "开始" is checked before "进行".
                if (event.getEvent_status_str().contains("结束") || event.getEvent_status_str().contains("取消")) {
                    holder.setBackgroundRes(R.id.tvStatus, R.drawable.status_1);
                    holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_666666));
                } else if (event.getEvent_status_str().contains("开始")) {
                    holder.setBackgroundRes(R.id.tvStatus, R.drawable.status_2);
                    holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.white));
                } else if (event.getEvent_status_str().contains("进行")) {
                    holder.setBackgroundRes(R.id.tvStatus, R.drawable.status_3);
                    holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_333333));
                }
                // tvStatus is shown whichever keyword branch matched.
                holder.getView(R.id.tvStatus).setVisibility(View.VISIBLE);


                holder.setText(R.id.tvBo, "BO" + event.getBo());
                holder.setText(R.id.tvLeftName, event.getHome_team().getName());
                holder.setText(R.id.tvRightName, event.getAway_team().getName());

                ImageLoader.getInstance().loadImage(mContext, event.getHome_team().getIcon(), (ImageView) holder.getView(R.id.ivLeftIcon));
                ImageLoader.getInstance().loadImage(mContext, event.getAway_team().getIcon(), (ImageView) holder.getView(R.id.ivRightIcon));
                // Only the game icon passes a fourth argument, R.mipmap.game_default; the team
                // icons use the three-argument call.
                ImageLoader.getInstance().loadImage(mContext, event.getGame().getIcon(), (ImageView) holder.getView(R.id.ivIcon), R.mipmap.game_default);
                holder.setText(R.id.tvLeagueName, event.getLeague().getName());
                // String.valueOf here and + "" in the header both give the same decimal text of
                // begin_time.
                holder.setText(R.id.tvEventStartTime, DateFormatter.formatDateTime(String.valueOf(event.getBegin_time()), true));
                holder.setText(R.id.tvEventId, event.get_id());


                // If either side has no result, both sides show "-", so a one-sided score never
                // appears.
                if (TextUtils.isEmpty(event.getHome_team().getResult()) || TextUtils.isEmpty(event.getAway_team().getResult())) {
                    holder.setText(R.id.tvLeftResult, "-");
                    holder.setText(R.id.tvRightResult, "-");
                    holder.setTextColor(R.id.tvLeftResult, ContextCompat.getColor(mContext, R.color.color_333333));
                    holder.setTextColor(R.id.tvRightResult, ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    // Even with both results present, a status containing "开始" still shows dashes.
                    // Only other statuses show the results, coloured color_EB1B1B.
                    if (event.getEvent_status_str().contains("开始")) {
                        holder.setText(R.id.tvLeftResult, "-");
                        holder.setText(R.id.tvRightResult, "-");
                        holder.setTextColor(R.id.tvLeftResult, ContextCompat.getColor(mContext, R.color.color_333333));
                        holder.setTextColor(R.id.tvRightResult, ContextCompat.getColor(mContext, R.color.color_333333));
                    } else {
                        holder.setText(R.id.tvLeftResult, event.getHome_team().getResult());
                        holder.setText(R.id.tvRightResult, event.getAway_team().getResult());
                        holder.setTextColor(R.id.tvLeftResult, ContextCompat.getColor(mContext, R.color.color_EB1B1B));
                        holder.setTextColor(R.id.tvRightResult, ContextCompat.getColor(mContext, R.color.color_EB1B1B));
                    }
                }

                break;
        }
    }

    private boolean showHeader;


}
