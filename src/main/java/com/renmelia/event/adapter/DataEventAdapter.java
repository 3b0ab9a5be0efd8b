/*
 * Binds a mixed list of date-header rows and event rows, each wrapping a DataEventEntiy that is
 * reached through getDate(). BaseMultiItemQuickAdapter chooses the layout from the item type
 * registered in the constructor, and convert branches on the holder's view type. Header rows show
 * the formatted begin date with its weekday. Event rows show the start time, the best-of count,
 * two teams, and either the score or a "vs" marker.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.DataEventEntiy;
import com.renmelia.api_lib.network.entity.SimpleStockEntity;
import com.renmelia.eventsmain.R;

import app.util.DateFormatter;
import app.util.ImageLoader;

import java.util.List;

/**
 * SimpleStockEntity.TYPE_HEADER rows are date headers and SimpleStockEntity.TYPE_DATA rows are
 * single events.
 */
public class DataEventAdapter extends BaseMultiItemQuickAdapter<SimpleStockEntity<DataEventEntiy>, BaseViewHolder> {

    /**
     * Registers one layout per item type; convert handles exactly these two types and binds
     * nothing for any other.
     */
    public DataEventAdapter(List<SimpleStockEntity<DataEventEntiy>> data) {
        super(data);
        addItemType(SimpleStockEntity.TYPE_HEADER, R.layout.item_event_i);
        addItemType(SimpleStockEntity.TYPE_DATA, R.layout.item_data_event);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SimpleStockEntity<DataEventEntiy> item) {

        switch (holder.getItemViewType()) {
            case SimpleStockEntity.TYPE_HEADER:
                // The weekday is computed from the already formatted date string, not from the raw
                // begin_time, so formatWeekday must accept what formatDate returns.
                String time = DateFormatter.formatDate(item.getDate().getBegin_time() + "", true);
                holder.setText(R.id.tvTime, time + " " + DateFormatter.formatWeekday(time));
                break;
            case SimpleStockEntity.TYPE_DATA:
                DataEventEntiy entiy = item.getDate();
                List<DataEventEntiy.TeamsBean> teams = entiy.getTeams();

                holder.setText(R.id.tvTime, DateFormatter.formatDateTime(entiy.getBegin_time() + "", true));
                // e.g. a bo of 3 shows "BO3".
                holder.setText(R.id.tvBo, "BO" + entiy.getBo());

                // Team views are filled only when at least two teams exist: index 0 goes to the
                // left side, index 1 to the right, and further teams are ignored.
                if (teams.size() > 1) {
                    holder.setText(R.id.tvLeftName, teams.get(0).getName());
                    holder.setText(R.id.tvRightName, teams.get(1).getName());

                    ImageLoader.getInstance().loadImage(mContext, teams.get(0).getIcon(), (ImageView) holder.getView(R.id.ivLeftIcon));
                    ImageLoader.getInstance().loadImage(mContext, teams.get(1).getIcon(), (ImageView) holder.getView(R.id.ivRightIcon));


                    TextView tvLeftResult = holder.getView(R.id.tvLeftResult);
                    TextView tvRightResult = holder.getView(R.id.tvRightResult);
                    // Status 3 swaps the "vs" label for the score block. Any other status shows
                    // "vs" and hides the scores. Both views are set in each branch so a reused row
                    // never shows both.
                    if (3 == entiy.getEvent_status()) {
                        holder.getView(R.id.tvVs).setVisibility(View.GONE);
                        holder.getView(R.id.llScore).setVisibility(View.VISIBLE);
                        tvLeftResult.setText(teams.get(0).getScore() + "");
                        tvRightResult.setText(teams.get(1).getScore() + "");
                    } else {
                        holder.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                        holder.getView(R.id.llScore).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
