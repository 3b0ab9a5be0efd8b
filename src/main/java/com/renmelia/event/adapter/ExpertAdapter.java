/*
 * Binds SchemeEntity items to scheme cards showing title, an outcome badge, the expert's rates,
 * the match teams, creation time, price and a possible free-for-members label. Member levels are
 * parsed once in the constructor from the JSON held by UserSession and reused for every row.
 * convert first hides the optional views, then reveals them based on hit_status and price, so each
 * bind starts from the same visibility state. Tapping a card opens SchemeDetailsActivity with the
 * scheme id.
 */
package com.renmelia.event.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.commonlib.widget.MyBaseViewHolder;
import com.renmelia.event.ui.activity.SchemeDetailsActivity;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家方案的适配器
 */
public class ExpertAdapter extends BaseQuickAdapter<SchemeEntity, MyBaseViewHolder> {

    /**
     * Null when the session holds no level JSON; convert then skips the member-level check.
     */
    private ArrayList<MemberLevelEntity> memberLevels;

    public ExpertAdapter(@Nullable List<SchemeEntity> data) {
        super(R.layout.item_home_expert_scheme, data);

        //Gson + TypeToken 取出本地的：List<MemberLevelEntity>
        String jsonLevels = UserSession.getInstance().getMemberLevelsJson();
        if (jsonLevels != null) {
            // The TypeToken keeps the generic ArrayList<MemberLevelEntity> type, so Gson builds
            // MemberLevelEntity objects instead of generic maps.
            memberLevels = new Gson().fromJson(jsonLevels, new TypeToken<ArrayList<MemberLevelEntity>>() {
            }.getType());
        }
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, final SchemeEntity entity) {
        // When both titles are present, scheme_title wins because it is written second.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.setText(R.id.tvTitle, entity.getTitle());
        }
        if (!TextUtils.isEmpty(entity.getScheme_title())) {
            holder.setText(R.id.tvTitle, entity.getScheme_title());
        }

        // Reset before the switch: the badge, llMz, llHBL, the coin icon and the coin text all
        // start hidden.
        holder.setVisible(R.id.tvMaiDianStatus, false);
        holder.setViewVisible(R.id.llMz, false);
        holder.setViewVisible(R.id.llHBL, false);

        holder.setViewVisible(R.id.ivCoin, false);
        holder.setViewVisible(R.id.tvCoin, false);

        // The coin icon is loaded on every bind, even when hit_status leaves it hidden.
        Glide.with(mContext).
                load(UserSession.getInstance().getCoinIcon())
                .into((ImageView) holder.getView(R.id.ivCoin));
        // Status 0 shows the coin icon and price. Statuses 1, 2 and 3 show the badge with "红", "黑"
        // or "走" on its own drawable. Any other value leaves all of them hidden.
        switch (entity.getHit_status()) {
            case 0:
                holder.setViewVisible(R.id.ivCoin, true);
                holder.setViewVisible(R.id.tvCoin, true);
                break;
            case 1:
                holder.setViewVisible(R.id.tvMaiDianStatus, true);
                holder.setViewVisible(R.id.llMz, false);
                holder.setViewVisible(R.id.llHBL, false);
                holder.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_hong);
                holder.setText(R.id.tvMaiDianStatus, "红");
                break;
            case 2:
                holder.setViewVisible(R.id.tvMaiDianStatus, true);
                holder.setViewVisible(R.id.llMz, false);
                holder.setViewVisible(R.id.llHBL, false);
                holder.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_hei);
                holder.setText(R.id.tvMaiDianStatus, "黑");
                break;
            case 3:
                holder.setViewVisible(R.id.tvMaiDianStatus, true);
                holder.setViewVisible(R.id.llMz, false);
                holder.setViewVisible(R.id.llHBL, false);
                holder.setBackgroundRes(R.id.tvMaiDianStatus, R.drawable.sp_scheme_zou);
                holder.setText(R.id.tvMaiDianStatus, "走");
                break;
        }


        TextView tvValue = holder.getView(R.id.tvValue);
        TextView tvValueHBL = holder.getView(R.id.tvValueHBL);
        // Appending "" converts the numeric rates to text.
        holder.setText(R.id.tvValue, entity.getExpert().getHit_rate() + "");
        holder.setText(R.id.tvValueHBL, entity.getExpert().getReturn_rate() + "");
        holder.setText(R.id.tvLeagueName, entity.getEvent().getLeague_name());
        // The league name is always shown; tvGuess appears only when sp_name is non-empty.
        if (!TextUtils.isEmpty(entity.getEvent().getSp_name())) {
            holder.setViewVisible(R.id.tvGuess, true);
            holder.setText(R.id.tvGuess, entity.getEvent().getSp_name());
        } else {
            holder.setViewVisible(R.id.tvGuess, false);
        }
        holder.setText(R.id.tvLeftName, entity.getEvent().getHome_team().getName());
        ImageLoader.getInstance().loadImage2(mContext, entity.getEvent().getHome_team().getIcon(), (ImageView) holder.getView(R.id.ivLeftIcon), R.drawable.user_head);
        holder.setText(R.id.tvRightName, entity.getEvent().getAway_team().getName());
        ImageLoader.getInstance().loadImage2(mContext, entity.getEvent().getAway_team().getIcon(), (ImageView) holder.getView(R.id.ivRightIcon), R.drawable.user_head);
        holder.setText(R.id.tvTime, DateFormatter.formatCreateTime(entity.getCreate_time()));
        // The lambda captures this bind's entity, so the id sent under Constants.SCHEME_ID belongs
        // to the tapped row.
        holder.getView(R.id.root_ll).setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, SchemeDetailsActivity.class)
                    .putExtra(Constants.SCHEME_ID, entity.get_id()));
        });

        // Defaults for a free scheme are no VIP marker and "免费"; the price branch below overwrites
        // tvCoin.
        holder.setViewVisible(R.id.viewVip, false);
        holder.setText(R.id.tvVip, "");
        holder.setText(R.id.tvCoin, "免费");

        int price = entity.getPrice();
        if (price > 0) {

            // The price is divided by the session's coin rate and the coin name is appended, e.g.
            // price 500 with rate 100 shows 5 followed by the coin name.
            holder.setText(R.id.tvCoin, (price / UserSession.getInstance().getCoinRate()) + "" + UserSession.getInstance().getCoinName());

            //判断本地存储的会员是否为0
            if (memberLevels == null || memberLevels.size() == 0) {
                // Returning here ends convert early; only the VIP label step that follows is
                // skipped.
                return;
            }

            //遍历会员，找到会员
            for (MemberLevelEntity levelEntity : memberLevels) {
                // The first level in stored order whose scheme_limit is at least the price wins.
                // For example, with limits 100 then 1000 and a price of 500, the second level
                // matches and shows its name plus "会员免费".
                if (price <= levelEntity.getScheme_limit()) {
                    holder.setViewVisible(R.id.viewVip, true);
                    holder.setText(R.id.tvVip, levelEntity.getName() + "会员免费");
                    break;
                }
            }
        }

    }


}
