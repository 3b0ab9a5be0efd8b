/*
 * Binds a user's guess order rows: the game icon, a result badge chosen from status and lottery
 * result, picked and winning odds names, team names split from the event name, order time and id,
 * and stake and payout amounts. Both amounts are divided by the primary unit rate, which is read
 * once from UserSession when the adapter is created.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.ImageLoader;

import java.text.NumberFormat;
import java.util.List;

public class MyGuessListAdapter extends BaseQuickAdapter<LsEventListBean, BaseViewHolder> {


    /**
     * Stored as a string and parsed with Integer.parseInt at each use, so it must hold an integer
     * string such as "100", or binding throws NumberFormatException.
     */
    private String amountDivisor = UserSession.getInstance().getPrimaryUnitRate();

    public MyGuessListAdapter(@Nullable List<LsEventListBean> data) {
        super(R.layout.item_my_guess_list, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, LsEventListBean item) {
        //订单状态
        ImageLoader.getInstance().loadImage(mContext, item.getGame().getIcon(), (ImageView) helper.getView(R.id.imgSport));

        // Status 0 shows a processing badge with both the bounty and win rows removed.
        if (item.getStatus()==0){
            helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg3);
            helper.setText(R.id.textResultStatus, "处理中");
            helper.setGone(R.id.llBounty, false);
            helper.setGone(R.id.llWin, false);

        }else {
            // For status 1, getLottery_result() decides the badge. 0 means awaiting the draw. 1 is
            // a correct guess and shows llBounty. 2 is a wrong guess and shows llWin. Any other
            // value gets the push badge and also shows llWin. setGone(id, true) makes a view
            // visible, and false removes it.
            if (1 == item.getStatus()) {
                if (0 == item.getLottery_result()) {
                    helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.color_222222));
                    helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg3);
                    helper.setText(R.id.textResultStatus, "待开奖");
                    helper.setGone(R.id.llBounty, false);
                    helper.setGone(R.id.llWin, false);
                } else if (1 == item.getLottery_result()) {
                    helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg2);
                    helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.color_222222));
                    helper.setText(R.id.textResultStatus, "猜中");
                    helper.setGone(R.id.llBounty, true);
                    helper.setGone(R.id.llWin, false);
                } else if (2 == item.getLottery_result()) {
                    helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg1);
                    helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.white));
                    helper.setText(R.id.textResultStatus, "未猜中");
                    helper.setGone(R.id.llBounty, false);
                    helper.setGone(R.id.llWin, true);
                } else {
                    helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.color_222222));
                    helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg3);
                    helper.setText(R.id.textResultStatus, "走盘");
                    helper.setGone(R.id.llBounty, false);
                    helper.setGone(R.id.llWin, true);
                }
            } else {
                // Any status other than 0 or 1 is shown as failed, with both amount rows removed.
                helper.setTextColor(R.id.textResultStatus, mContext.getResources().getColor(R.color.color_222222));
                helper.setBackgroundRes(R.id.textResultStatus, R.drawable.my_guess_bg3);
                helper.setText(R.id.textResultStatus, "失败");
                helper.setGone(R.id.llBounty, false);
                helper.setGone(R.id.llWin, false);
            }
        }


        // A null prize odds name is treated as empty, and an empty name displays "-".
        if ((item.getPrize_odds_name() ==null? "":item.getPrize_odds_name()) .equals("") == false) {
            helper.setText(R.id.textWinItemName, item.getPrize_odds_name() ==null? "":item.getPrize_odds_name() );
        } else {
            helper.setText(R.id.textWinItemName, "-");
        }
        //盘口（下单盘口）
        helper.setText(R.id.textResult, item.getOdds_name());

        // The payout is amount divided by the unit rate, times the odds, formatted in the default
        // locale with grouping and at most two decimals; the integral name is then appended. For
        // example, amount 1000, rate "100" and odds 1.85 give 18.5.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        //赏金
        helper.setText(R.id.tvBounty,numberFormat.format((item.getAmount()/Integer.parseInt(amountDivisor))*item.getOdds())+UserSession.getInstance().getIntegralName());
        // Only names containing "VS" are split. Limit -1 keeps spaces and trailing empty parts, so
        // "A VS B" gives "A " and " B", and "A VS" gives "A " and "". Other names leave both team
        // views unchanged.
        if(!TextUtils.isEmpty(item.getEvent_name())&&item.getEvent_name().contains("VS")){
            String split = item.getEvent_name();
            String[] array = split.split("VS", -1);
            helper.setText(R.id.textLifeItemName, array[0]);
            helper.setText(R.id.textRightItemName, array[1]);
        }

        //下单时间
        String yyyyMMdd = DateFormatter.formatDate("" + item.getCreate_time(), true);
        // The same creation time is formatted once as a date and once as a time, then joined with
        // a space.
        String hhmmss = DateFormatter.formatTime(String.valueOf(item.getCreate_time()), true);
        helper.setText(R.id.tvGuessTime, yyyyMMdd + " " + hhmmss);

        //订单号
        helper.setText(R.id.tvOrderSn, item.get_id());
        helper.setText(R.id.textGoldCount, "玩法:" + item.getSp_name());


        //投注金额
        StringBuilder stringBuilder = new StringBuilder();
        // The stake line is "投注:", the scaled amount, the coin name, "@" and the odds. The amount
        // is appended by plain string conversion, not by the payout's NumberFormat.
        stringBuilder.append("投注:");
        stringBuilder.append(item.getAmount() /Integer.parseInt(amountDivisor));
        stringBuilder.append(UserSession.getInstance().getCoinName());
        stringBuilder.append("@");
        stringBuilder.append(item.getOdds());
        helper.setText(R.id.tvGuessRoundName, stringBuilder.toString());

    }

}
