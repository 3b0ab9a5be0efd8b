/*
 * Binds a match list in which sticky date headers and match rows share one adapter, each
 * StockEntity wrapping an LsEventListBean. Header rows build a date, weekday and day-suffix label
 * from begin_time. Match rows show the status badge, teams, icons, league, start time and id, plus
 * an in-play badge. A global review-mode flag in ApiApplication decides whether the status and
 * in-play badges appear at all.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.DateFormatter;
import app.util.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.StockEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

/**
 * 赛事列表适配器
 */
public class BaseEventListAdapter extends BaseMultiItemQuickAdapter<StockEntity, BaseViewHolder> {

    /**
     * Flag written only through setExpanded, which also rebinds every row.
     */
    private boolean expanded;

    public BaseEventListAdapter(List<StockEntity> data) {
        super(data);
        addItemType(StockEntity.TYPE_HEADER, R.layout.item_event_i);//条目布局
        addItemType(StockEntity.TYPE_DATA, R.layout.item_event);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, StockEntity item) {
        switch (helper.getItemViewType()) {
            case StockEntity.TYPE_HEADER:
                // The header label is formatDate(begin_time) + weekday + a suffix derived from the
                // formatted date string, so the suffix depends on formatDate's output, not on the
                // raw timestamp.
                LsEventListBean sticky = item.getEventListBean();
                String dateStr = DateFormatter.formatDate(sticky.getBegin_time() + "", true);
                String dateWeek = dateStr + DateFormatter.formatWeekDay(sticky.getBegin_time());
                String dateDay = DateFormatter.formatDaySuffix(dateStr);
                helper.setText(R.id.tvTime, dateWeek + dateDay);
                break;
            case StockEntity.TYPE_DATA:

                Context mContext = this.mContext;
                // Layout position is read here only for the log line below.
                int position = helper.getLayoutPosition();

                Log.e(TAG, "convert: position==" + position);


                LsEventListBean lsEventListBean = item.getEventListBean();
                helper.setText(R.id.tvStatus, lsEventListBean.getBet_status_str());


                // The status text picks the badge style: one literal status gets grey, a second
                // gets blue, and any other text, null included, gets orange.
                if ("封盘".equals(lsEventListBean.getBet_status_str())) {
                    helper.setBackgroundRes(R.id.tvStatus, R.drawable.sp_event_fengpan);
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_6e6e6e));
                } else if ("进行中".equals(lsEventListBean.getBet_status_str())) {
                    helper.setBackgroundRes(R.id.tvStatus, R.drawable.sp_event_starting);
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_00A2FF));
                } else {
                    helper.setBackgroundRes(R.id.tvStatus, R.drawable.sp_event_wanfa);
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_FF9900));
                }

                // The getBo() value is shown with a literal "BO" prefix.
                helper.setText(R.id.tvBo, "BO" + lsEventListBean.getBo());

                helper.setText(R.id.tvLeftName, lsEventListBean.getHome_team().getName());
                helper.setText(R.id.tvRightName, lsEventListBean.getAway_team().getName());

                // Team icons are loaded without the extra resource argument that the game icon
                // call below passes.
                ImageLoader.getInstance()
                        .loadImage(mContext, lsEventListBean.getHome_team().getIcon(), (ImageView) helper.getView(R.id.ivLeftIcon));
                ImageLoader.getInstance()
                        .loadImage(mContext, lsEventListBean.getAway_team().getIcon(), (ImageView) helper.getView(R.id.ivRightIcon));
                // The game icon call also passes R.mipmap.game_default as an extra argument.
                ImageLoader.getInstance().loadImage(mContext, lsEventListBean.getGame().getIcon(), (ImageView) helper.getView(R.id.ivIcon), R.mipmap.game_default);


                helper.setText(R.id.tvLeagueName, lsEventListBean.getLeague().getName());
                helper.setText(R.id.tvEventStartTime, DateFormatter.formatStartTime(String.valueOf(lsEventListBean.getBegin_time()), true));

                //赛事id
                helper.setText(R.id.tvEventId, lsEventListBean.get_id());

                // This VISIBLE is overridden below when review mode hides the status badge.
                helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);


                //审核环境
                //滚球肯定隐藏
                if (ApiApplication.APP_CHECK_CACHE) {
                    helper.getView(R.id.tvGunQiu).setVisibility(View.GONE);
                    helper.getView(R.id.tvStatus).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
                    // is_inplay_support 0 hides the in-play badge. 1 shows it with sp_gunqiu2, and
                    // any other nonzero value shows it with sp_gunqiu.
                    if (lsEventListBean.getIs_inplay_support() != 0) {
                        helper.getView(R.id.tvGunQiu).setVisibility(View.VISIBLE);
                        if (lsEventListBean.getIs_inplay_support() == 1) {
                            helper.setBackgroundRes(R.id.tvGunQiu, R.drawable.sp_gunqiu2);
                        } else {
                            helper.setBackgroundRes(R.id.tvGunQiu, R.drawable.sp_gunqiu);
                        }
                    } else {
                        helper.getView(R.id.tvGunQiu).setVisibility(View.GONE);
                    }
                }


                break;
        }
    }


    /**
     * Calling this rebinds all rows through notifyDataSetChanged, even when the value does not
     * change.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

}
