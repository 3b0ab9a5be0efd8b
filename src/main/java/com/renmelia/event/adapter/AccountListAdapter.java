/*
 * Binds an account history list in which sticky date headers and transaction rows share one
 * adapter. Each item is a SimpleStockEntity that wraps an AccountEntity, and its item type picks
 * the layout registered in the constructor. Amounts and balances are scaled by the coin precision
 * given at construction, then formatted with thousands separators.
 */
package com.renmelia.event.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;

import app.util.DateFormatter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.AccountEntity;
import com.renmelia.api_lib.network.entity.SimpleStockEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.RateUtils;
import com.renmelia.eventsmain.R;

import java.util.List;

public class AccountListAdapter extends BaseMultiItemQuickAdapter<SimpleStockEntity<AccountEntity>, BaseViewHolder> {

    /**
     * Coin precision from the constructor, passed as a string to RateUtils.divide2ScaleFloor for
     * both amount and balance.
     */
    private int scale;

    public AccountListAdapter(List<SimpleStockEntity<AccountEntity>> data, int coin_precision) {
        super(data);

        //条目布局
        addItemType(SimpleStockEntity.TYPE_HEADER, R.layout.item_sticky_account);//条目布局
        // Header and data types must both be registered here; an item with any other type has no
        // layout to bind.
        addItemType(SimpleStockEntity.TYPE_DATA, R.layout.account_list_item);
        this.scale = coin_precision;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SimpleStockEntity<AccountEntity> simpleStockEntity) {

        // A header row only shows the day of its wrapped entity's create_time. A data row fills in
        // the full transaction.
        switch (helper.getItemViewType()) {
            case SimpleStockEntity.TYPE_HEADER:
                helper.setText(R.id.tvTime, DateFormatter.formatDayHeader(simpleStockEntity.getDate().getCreate_time() + "", true));
                break;

            case SimpleStockEntity.TYPE_DATA:
                AccountEntity infoEntity = simpleStockEntity.getDate();
                // type picks the card background: 1 top, 2 bottom, 3 middle, anything else the
                // plain white card.
                if (infoEntity.getType() == 1) {
                    helper.setBackgroundRes(R.id.ll, R.drawable.sp_account_top);
                } else if (infoEntity.getType() == 2) {
                    helper.setBackgroundRes(R.id.ll, R.drawable.sp_account_bottom);
                } else if (infoEntity.getType() == 3) {
                    helper.setBackgroundRes(R.id.ll, R.drawable.sp_account_content);
                } else {
                    helper.setBackgroundRes(R.id.ll, R.drawable.sp_account_white);
                }
                helper.setText(R.id.textName, infoEntity.getTrade_type_title());
                helper.setText(R.id.textTime, DateFormatter.formatDateTime("" + infoEntity.getCreate_time(), true));

                String numberSymbols = "";
                // in_out_type 1 is income, shown with "+" in dark grey. Every other value is
                // treated as expense, shown with "-" in orange.
                if (infoEntity.getIn_out_type() == 1) {//收入
                    numberSymbols = "+";
                    helper.setTextColor(R.id.textValue, Color.parseColor("#333333"));

                } else {//支出
                    numberSymbols = "-";
                    helper.setTextColor(R.id.textValue, Color.parseColor("#FD892F"));
                }
                // The amount goes through Double.valueOf before NumberUtils.thousands, while the
                // balance below passes the string result straight in, so two overloads are used.
                helper.setText(R.id.textValue, numberSymbols + " " + NumberUtils.thousands(Double.valueOf(RateUtils.divide2ScaleFloor(infoEntity.getAmount() + "", "" + scale)), true));
                helper.setText(R.id.tvBalance, NumberUtils.thousands(RateUtils.divide2ScaleFloor(infoEntity.getBalance() + "", "" + scale), true));
                break;
        }
    }
}
