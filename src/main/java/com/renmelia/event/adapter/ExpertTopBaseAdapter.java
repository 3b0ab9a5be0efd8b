/*
 * Binds ranked expert entries into expert_top_base_item rows. The first three positions get medal
 * images and later rows get a numeric rank, followed by avatar, name and a value string. The style
 * field, set through setStyle, decides whether the tvP view is shown and, for style 3, what it
 * says.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.List;

public class ExpertTopBaseAdapter extends BaseQuickAdapter<ExpertEntity, BaseViewHolder> {
    /**
     * Defaults to 0, which shows tvP with its layout text. A change affects only rows bound
     * afterwards, so visible rows need a refresh to restyle.
     */
    private int style;

    public ExpertTopBaseAdapter(@Nullable List<ExpertEntity> data) {
        super(R.layout.expert_top_base_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpertEntity item) {
        Context mContext = this.mContext;
        // Both rank views are reset first because holders are recycled. The else branch flips them
        // for positions 3 and above.
        helper.setGone(R.id.ivRank, true);
        helper.setGone(R.id.tvRank, false);
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.ivRank, R.mipmap.first);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setImageResource(R.id.ivRank, R.mipmap.second);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setImageResource(R.id.ivRank, R.mipmap.third);
        } else {
            helper.setGone(R.id.ivRank, false);
            helper.setGone(R.id.tvRank, true);
            // Position 3 displays "4", so ranks are one-based.
            helper.setText(R.id.tvRank, (helper.getLayoutPosition() + 1) + "");
        }
        ImageLoader.getInstance().loadImage2(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivIcon), R.drawable.user_head);

        // A null or empty name leaves the view's current text unchanged; the same holds for the
        // value below.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tvName, item.getName());
        }

        TextView tvValue = helper.getView(R.id.tvValue);

        if (!TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tvValue, item.getValue());
        }

        // Style 2 hides tvP entirely, and every other style shows it.
        if (style == 2) {
            helper.setGone(R.id.tvP, false);
        } else {
            helper.setGone(R.id.tvP, true);
        }
        // Only style 3 writes tvP's text. Other styles never reset it, so a holder bound once with
        // style 3 keeps that text.
        if (style == 3) {
            helper.setText(R.id.tvP, "连红");
        }


    }

    public void setStyle(int style) {
        this.style = style;
    }
}
