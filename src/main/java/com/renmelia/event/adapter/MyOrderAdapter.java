/*
 * Binds shop order rows: a padded product image, the product name, an optional attribute line, the
 * creation date, the total amount, and a status string taken from the order. The total is the raw
 * amount divided by the coin rate from UserSession, then passed to NumberUtils.thousands.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<ShopOrderEntity, BaseViewHolder> {



    public MyOrderAdapter(@Nullable List<ShopOrderEntity> data) {
        super(R.layout.item_shop_order2,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopOrderEntity item) {

        // The icon container gets 4dp of padding on every side, converted to pixels for the
        // device's density.
        helper.getView(R.id.llShopIcon).setPadding(DensityUtil.dp2px(mContext,4),DensityUtil.dp2px(mContext,4),DensityUtil.dp2px(mContext,4),DensityUtil.dp2px(mContext,4));
        ImageLoader.getInstance().loadImage(mContext, item.getGoods_cover(), (ImageView) helper.getView(R.id.ivShopIcon));

        helper.setText(R.id.tvShopTitle,item.getGoods_name());
        // Null or empty attributes write an empty string, so a recycled row doesn't keep the
        // previous order's attribute text.
        if (!TextUtils.isEmpty(item.getAttr())){
            helper.setText(R.id.tvMoneyAndNumber,item.getAttr());
        }else {
            helper.setText(R.id.tvMoneyAndNumber,"");
        }



        if (item.getStatus()==0){

        }
        helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.color_FFD500));
        helper.setText(R.id.tvTime,DateFormatter.formatDate("" + item.getCreate_time(), true));
        DecimalFormat df = new DecimalFormat("#.00");
        String format = df.format(item.getAmount());
        // For example, an amount of 1500 with a coin rate of 100 passes 15, boxed as a Double, to
        // thousands.
        helper.setText(R.id.tvTotal,NumberUtils.thousands(Double.valueOf(item.getAmount()/ UserSession.getInstance().getCoinRate()),true));
        // The status text is always drawn in the yellow color_FFD500; only its wording varies per
        // order.
        helper.setText(R.id.tvStatus,item.getSub_status_str());




    }
}
