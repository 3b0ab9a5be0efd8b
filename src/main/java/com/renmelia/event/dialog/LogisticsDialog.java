/*
 * Shows an order's shipping status: bindOrder fills the header from a ShopOrderEntity, and
 * showLogistics appends one row per tracking event. bindOrder stores the order that showLogistics
 * reads for its sub-status check, so bindOrder must be called first, and both need the views bound
 * in onCreateView. The address and tracking number come from the order's details JSON, which Gson
 * parses into ShopOrderDetailsBean.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmelia.api_lib.network.entity.LogisticsEntity;
import com.renmelia.api_lib.network.entity.ShopOrderDetailsBean;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.eventsmain.R;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsDialog extends com.flyco.dialog.widget.base.BaseDialog<LogisticsDialog> {

    private TextView shopNameView, numberView, receiveView, addressView, statusView;
    private ImageView goodsIcon, closeView;
    private LinearLayout contentLayout, headerLayout;
    private ShopOrderEntity order;

    public LogisticsDialog(Context context) {
        super(context);
    }

    private void bindViews(View inflate) {
        statusView = inflate.findViewById(R.id.tvStatus);
        goodsIcon = inflate.findViewById(R.id.ivIcon);
        receiveView = inflate.findViewById(R.id.tvShou);
        addressView = inflate.findViewById(R.id.tv1);
        contentLayout = inflate.findViewById(R.id.llContent);
        headerLayout = inflate.findViewById(R.id.llTop);
        closeView = inflate.findViewById(R.id.ivClose);
        shopNameView = inflate.findViewById(R.id.tvShopName);
        numberView = inflate.findViewById(R.id.tvNumber);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.ZoomEnter.ZoomInEnter());

        View inflate = View.inflate(mContext, R.layout.dialog_logistics, null);
        bindViews(inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The receive icon uses its "_p" drawable only when the status text equals "已完成" and uses the
     * "_n" drawable otherwise. The order is kept so that showLogistics can read its sub-status.
     */
    public void bindOrder(ShopOrderEntity order) {
        this.order = order;
        if (order.getSub_status_str().equals("已完成"))
            receiveView.setBackgroundResource(R.drawable.ic_logistics_shou_p);
        else
            receiveView.setBackgroundResource(R.drawable.ic_logistics_shou_n);
        ImageLoader.getInstance().loadImage(mContext, order.getGoods_cover(), goodsIcon);
        statusView.setText(order.getSub_status_str());
        shopNameView.setText(order.getGoods_name());
        // The details are parsed only when the text contains all three of "key", "title" and
        // "value"; otherwise the header shows only the status, name and image.
        if (TextUtils.isEmpty(order.getDetails()) || !(order.getDetails().contains("key") && order.getDetails().contains("title") && order.getDetails().contains("value")))
            return;
        List<ShopOrderDetailsBean.DataBean> details = new ArrayList<>();
        Gson gson = new Gson();
        ShopOrderDetailsBean shopOrderDetailsBean = gson.fromJson(order.getDetails(), ShopOrderDetailsBean.class);
        if (shopOrderDetailsBean == null || shopOrderDetailsBean.getData() == null || shopOrderDetailsBean.getData().size() <= 0)
            return;
        // Null entries are skipped. An "address" entry sets the address line, and an
        // "express_number" entry is shown as its title, a full-width colon, then its value.
        for (int i = 0; i < shopOrderDetailsBean.getData().size(); i++) {
            ShopOrderDetailsBean.DataBean data = shopOrderDetailsBean.getData().get(i);
            if (data == null)
                continue;
            if (data.getKey().equals("address"))
                addressView.setText(data.getValue());
            if (data.getKey().equals("express_number"))
                numberView.setText(data.getTitle() + "：" + data.getValue());

        }
    }

    /**
     * Reverses the given list in place, so the caller's list changes order as well. Each call
     * appends new rows without removing rows added earlier.
     */
    public void showLogistics(List<LogisticsEntity> data) {
        Collections.reverse(data);
        addressView.setTextColor(ContextCompat.getColor(mContext, R.color.color_7f7f7f));
        for (int i = 0; i < data.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_logistics_item, null);
            TextView tvTime = itemView.findViewById(R.id.tvItemTitle);
            ImageView tvStatus = itemView.findViewById(R.id.ivItemIcon);

            tvTime.setText(data.get(i).getContent());
            View view = itemView.findViewById(R.id.view);
            // Every row except the last shows its connector view, so in a list of 3 only row 2
            // hides it.
            if (data.size() - 1 == i)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tvStatus.setImageResource(R.drawable.ic_logistics_yuan);
            // After the reversal the first row uses the darker text color. When the order's
            // sub-status is 7, that row also gets the check icon and the address text turns
            // darker.
            if (i == 0) {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                if (order.getSub_status() == 7) {
                    tvStatus.setImageResource(R.drawable.ic_logistics_gou);
                    addressView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            }
            contentLayout.addView(itemView);
        }

    }


}
