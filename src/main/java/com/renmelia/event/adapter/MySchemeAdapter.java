/*
 * Binds the user's scheme rows: a title, league and play names, home and away team names with
 * icons, creation time, view count, and a status label. Every row reads through item.getEvent()
 * and both of its team objects, so each scheme needs an event that has a home and an away team.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.eventsmain.R;

import app.util.DateFormatter;
import app.util.ImageLoader;

import java.util.List;

public class MySchemeAdapter extends BaseQuickAdapter<SchemeEntity, BaseViewHolder> {



    public MySchemeAdapter(@Nullable List<SchemeEntity> data) {
        super(R.layout.item_my_scheme,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchemeEntity item) {

        // scheme_title wins when it is non-empty; otherwise a non-empty title is shown. When both
        // are empty, tvTitle is left untouched.
        if (!TextUtils.isEmpty(item.getTitle()) )helper.setText(R.id.tvTitle,item.getTitle());
        if (!TextUtils.isEmpty(item.getScheme_title()) )helper.setText(R.id.tvTitle,item.getScheme_title());


        helper.setText(R.id.tvLeagueName,item.getEvent().getLeague_name());
        helper.setText(R.id.tvGuess,item.getEvent().getSp_name());

        helper.setText(R.id.tvLeftName,item.getEvent().getHome_team().getName());
        // Team icons load remotely, with user_head passed as the default image for each side.
        ImageLoader.getInstance().displayImage(mContext, item.getEvent().getHome_team().getIcon(), (ImageView) helper.getView(R.id.ivLeftIcon),R.drawable.user_head);

        helper.setText(R.id.tvRightName,item.getEvent().getAway_team().getName());
        ImageLoader.getInstance().displayImage(mContext, item.getEvent().getAway_team().getIcon(), (ImageView) helper.getView(R.id.ivRightIcon),R.drawable.user_head);

        helper.setText(R.id.tvTime, DateFormatter.formatTimestamp(item.getCreate_time()));

        // The view count gets a reading suffix, so 12 becomes "12人阅读".
        helper.setText(R.id.tv_views,item.getScheme_views()+"人阅读");
        // Status codes 0 to 6 map to fixed labels. Any other code clears the label so a recycled
        // row shows no stale status.
        switch (item.getStatus()){
            case 0:
                helper.setText(R.id.tvStatus,"待审核");
                break;
            case 1:
                helper.setText(R.id.tvStatus,"处理中");
                break;
            case 2:
                helper.setText(R.id.tvStatus,"已购买");
                break;
            case 3:
                helper.setText(R.id.tvStatus,"失败");
                break;
            case 4:
                helper.setText(R.id.tvStatus,"已取消");
                break;
            case 5:
                helper.setText(R.id.tvStatus,"已拒绝");
                break;
            case 6:
                helper.setText(R.id.tvStatus,"异常");
                break;
            default:
                helper.setText(R.id.tvStatus,"");
                break;
        }




    }
}
