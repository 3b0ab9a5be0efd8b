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
 * Type 1 rows are date headers and type 2 rows are single events; the numbers must match the item
 * type each SimpleStockEntity reports.
 */
public class DataEventAdapter extends BaseMultiItemQuickAdapter<SimpleStockEntity<DataEventEntiy>, BaseViewHolder> {

    public DataEventAdapter(List<SimpleStockEntity<DataEventEntiy>> data) {
        super(data);
        addItemType(1, R.layout.item_event_i);
        addItemType(2, R.layout.item_data_event);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SimpleStockEntity<DataEventEntiy> item) {

        switch (holder.getItemViewType()) {
            case 1:
                // The formatted date is passed back in to derive the weekday, so both calls have
                // to agree on the date format.
                String time = DateFormatter.formatDate(item.getDate().getBegin_time() + "", true);
                holder.setText(R.id.tvTime, time + " " + DateFormatter.formatWeekday(time));
                break;
            case 2:
                DataEventEntiy entiy = item.getDate();
                List<DataEventEntiy.TeamsBean> teams = entiy.getTeams();

                holder.setText(R.id.tvTime, DateFormatter.formatDateTime(entiy.getBegin_time() + "", true));
                holder.setText(R.id.tvBo, "BO" + entiy.getBo());

                // Fewer than two teams leaves names, icons and scores untouched, so a recycled row
                // can still show the previous match.
                if (teams.size() > 1) {
                    holder.setText(R.id.tvLeftName, teams.get(0).getName());
                    holder.setText(R.id.tvRightName, teams.get(1).getName());

                    ImageLoader.getInstance().loadImage(mContext, teams.get(0).getIcon(), (ImageView) holder.getView(R.id.ivLeftIcon));
                    ImageLoader.getInstance().loadImage(mContext, teams.get(1).getIcon(), (ImageView) holder.getView(R.id.ivRightIcon));


                    TextView tvLeftResult = holder.getView(R.id.tvLeftResult);
                    TextView tvRightResult = holder.getView(R.id.tvRightResult);
                    // Status 3 is the only one that shows scores; every other status shows the
                    // "vs" label instead.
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
