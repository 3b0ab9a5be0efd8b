/*
 * Shows the result of claiming a red packet. It fills the hint and currency name from UserSession,
 * and it exposes the title, amount and time text views so the caller can set them. The close view
 * and the go-to-betting text both only dismiss the dialog.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renmelia.eventsmain.R;

import app.api.UserSession;

/** 领取结果弹窗
 */

public class RedPackResultDialog extends BaseDialog<RedPackResultDialog> {


    private TextView toGuessText; // 跳往竞猜
    private TextView titleText; // 标题文字
    private TextView hintText; // 提示文字
    private TextView moneyText; // 金额
    private TextView coinNameText; // 货币名称
    private TextView timeText; // 时间文字

    public RedPackResultDialog(Context context) {
        super(context);
    }

    /**
     * Runs from onCreateView, so every getter returns null until the view has been created.
     */
    private void bindViews(View v) {
        titleText = v.findViewById(R.id.tvTitle);
        hintText = v.findViewById(R.id.tvHint);
        moneyText = v.findViewById(R.id.tvMoney);
        coinNameText = v.findViewById(R.id.tvCoinName);
        timeText = v.findViewById(R.id.tvTime);
        toGuessText = v.findViewById(R.id.tvToGuess);

        // Both the hint and the currency label take the coin name from the session when the view
        // is built.
        hintText.setText("领取的"+ UserSession.getInstance().getCoinName()+ "可用于竞猜投注～");
        coinNameText.setText(UserSession.getInstance().getCoinName());

        v.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Like the close view, this only dismisses the dialog; it does not navigate anywhere.
        toGuessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        View v = View.inflate(mContext, R.layout.dialog_red_pack_2, null);
        bindViews(v);
        return v;
    }


    @Override
    public void setUiBeforShow() {

    }

    public TextView getCoinNameText() {
        return coinNameText;
    }

    public TextView getHintText() {
        return hintText;
    }

    /**
     * The caller fills in the amount; this class never sets it.
     */
    public TextView getMoneyText() {
        return moneyText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public TextView getTitleText() {
        return titleText;
    }

}
