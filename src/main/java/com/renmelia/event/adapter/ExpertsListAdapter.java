/*
 * Binds scheme entries into expert_list_item rows: expert name, avatar, hit rate, the two teams,
 * creation time, price and a membership note. Each bind reads the member-level list as JSON from
 * UserSession, parses it with Gson and scans it for a level whose scheme limit covers the price.
 * The static APP_CHECK_CACHE flag is checked last and overrides the pricing views.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.DensityUtil;
import app.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExpertsListAdapter extends BaseQuickAdapter<SchemeEntity, BaseViewHolder> {
    private String levelJson;//会员信息
    /**
     * Rewritten on every bind, so it matches the session JSON at that moment. It is null when
     * UserSession has no JSON.
     */
    private ArrayList<MemberLevelEntity> memberLevels;

    public ExpertsListAdapter(@Nullable List<SchemeEntity> data) {
        super(R.layout.expert_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchemeEntity item) {
        levelJson = UserSession.getInstance().getMemberLevelsJson();
        memberLevels = levelJson != null ? new Gson().fromJson(levelJson, new TypeToken<ArrayList<MemberLevelEntity>>() {
        }.getType()) : null;
        Context mContext = this.mContext;
        // Only the first row gets a 10dp top padding. The else branch resets it so that a recycled
        // first-row holder does not keep it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll).setPadding(0, DensityUtil.dp2px(mContext, 10), 0, 0);
        } else {
            helper.getView(R.id.ll).setPadding(0, 0, 0, 0);
        }
        helper.setText(R.id.tvName, item.getExpert().getName());
        ImageLoader.getInstance().loadImage2(mContext, item.getExpert().getAvatar(), (ImageView) helper.getView(R.id.ivIcon), R.drawable.user_head);
        SpannableString xSpanStr = new SpannableString(item.getExpert().getHit_rate() + "%");
        // The span covers only the last character, the percent sign, and shrinks it to 70%. For a
        // hit rate of 65, "65" stays at full size.
        xSpanStr.setSpan(new RelativeSizeSpan(0.7f), xSpanStr.length() - 1, xSpanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvValue, xSpanStr);
        helper.setText(R.id.tvLeftVsName, item.getEvent().getHome_team().getName());
        helper.setText(R.id.tvRightVsName, item.getEvent().getAway_team().getName());
        helper.setText(R.id.tvTime, DateFormatter.format(item.getCreate_time()));
        Glide.with(mContext).load(UserSession.getInstance().getVipIcon()).into((ImageView) helper.getView(R.id.icon));
        if (item.getPrice() > 0) {
            // The price is divided by the session's coin rate and the coin name is appended.
            helper.setText(R.id.tvCoin, item.getPrice() / UserSession.getInstance().getCoinRate() + UserSession.getInstance().getCoinName());

            if (memberLevels == null) {
                helper.setText(R.id.tvVip, "");
            } else {
                // Takes the first level, in list order, whose scheme_limit is at least the price.
                // For example, with limits 50 and 200 and a price of 100, the second level is
                // named. If no level matches, tvVip ends up empty.
                for (MemberLevelEntity level : memberLevels) {
                    if (item.getPrice() <= level.getScheme_limit()) {
                        helper.setText(R.id.tvVip, "(" + level.getName() + "会员免费)");
                        break;
                    } else {
                        helper.setText(R.id.tvVip, "");
                    }

                }
            }
        } else {
            helper.setText(R.id.tvCoin, "免费");
            // Free schemes name the first level, so the isEmpty check keeps get(0) from failing on
            // an empty list.
            if (memberLevels == null || memberLevels.isEmpty()) {
                helper.setText(R.id.tvVip, "");
            } else {
                helper.setText(R.id.tvVip, "(" + memberLevels.get(0).getName() + "会员免费)");
            }

        }

        // Runs after all the pricing text is set, so it overrides both branches: it clears the
        // note and hides the coin text and icon.
        if (ApiApplication.APP_CHECK_CACHE) {
            helper.setText(R.id.tvVip, "");
            helper.setGone(R.id.icon, false);
            helper.setGone(R.id.tvCoin, false);
        }

    }
}
