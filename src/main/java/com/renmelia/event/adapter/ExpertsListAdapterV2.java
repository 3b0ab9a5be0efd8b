/*
 * Binds scheme entries into expert_list_item_v2 rows: title, price, league, both teams with their
 * icons, the sp name, and the expert's avatar, record and hit rate. Images load through Glide
 * directly, with no placeholder. Unlike ExpertsListAdapter, the bind never reads member levels or
 * shows a membership note.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.eventsmain.R;

import app.api.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ExpertsListAdapterV2 extends BaseQuickAdapter<SchemeEntity, BaseViewHolder> {
    private String levelJson;//会员信息
    private ArrayList<MemberLevelEntity> memberLevels;

    public ExpertsListAdapterV2(@Nullable List<SchemeEntity> data) {
        super(R.layout.expert_list_item_v2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchemeEntity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        Glide.with(mContext).load(UserSession.getInstance().getVipIcon()).into((ImageView) helper.getView(R.id.icon));
        // A non-positive price, including zero, shows the free label. A positive price is divided
        // by the session coin rate and followed by the coin name.
        if (item.getPrice() > 0) {
            helper.setText(R.id.tvCoin, item.getPrice() / UserSession.getInstance().getCoinRate() + UserSession.getInstance().getCoinName());
        } else {
            helper.setText(R.id.tvCoin, "免费");
        }
        helper.setText(R.id.tvLeagueName, item.getEvent().getLeague_name());
        // The event and its home and away teams are dereferenced without checks, so every entry
        // must carry them.
        SchemeEntity.EventBean eventBean = item.getEvent();
        Glide.with(mContext).load(eventBean.getHome_team().getIcon()).into((ImageView) helper.getView(R.id.ivLeftIcon));
        Glide.with(mContext).load(eventBean.getAway_team().getIcon()).into((ImageView) helper.getView(R.id.ivRightIcon));
        helper.setText(R.id.tvLeftName, eventBean.getHome_team().getName());
        helper.setText(R.id.tvRightName, eventBean.getAway_team().getName());
        helper.setText(R.id.tvSpName, eventBean.getSp_name());
        SchemeEntity.ExpertBean expertBean = item.getExpert();
        Glide.with(mContext).load(expertBean.getAvatar()).into((ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, expertBean.getName());
        helper.setText(R.id.tvJin, "近" + item.getExpert().getLately_count() + "中" + item.getExpert().getLately_hit_count());
        helper.setText(R.id.tvLH, item.getExpert().getHighest_red() + "连红");
        // The hit rate is shown as given, with a percent sign appended and no scaling.
        helper.setText(R.id.tvMZ, item.getExpert().getHit_rate() + "%");

    }
}
