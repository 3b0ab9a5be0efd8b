/*
 * Result dialog for a placed bet, built on the flyco BaseDialog. onCreateView sets the width to
 * 0.85 of the screen, adds a zoom-in entry animation and inflates the layout, and showBet then
 * fills it from a RollBallBettingBean. showBet writes into views found in bindViews, so it can
 * only run after the view has been created.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.RollBallBettingBean;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.event.ui.activity.MyGuessDetailActivity;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.LogUtils;

public class GuessResultDialog extends com.flyco.dialog.widget.base.BaseDialog<GuessResultDialog> {
    private View rootView;
    private LinearLayout topLayout, oddsLayout;
    private TextView vsView, myGuessView, guessNumberView, preView, virtualView, btnLeft, btnRight, stateView, coinNameView;
    private ImageView stateIcon;
    public GuessResultDialog(Context context) {
        super(context);
    }

    private void bindViews(View view) {
        topLayout = view.findViewById(R.id.llTop);
        vsView = view.findViewById(R.id.tvVs);
        virtualView = view.findViewById(R.id.tvVirtual);
        guessNumberView = view.findViewById(R.id.tvGuessNumber);
        preView = view.findViewById(R.id.tvPre);
        oddsLayout = view.findViewById(R.id.llPeiLv);
        myGuessView = view.findViewById(R.id.tvMyGuess);
        coinNameView = view.findViewById(R.id.tvCoinName);
        btnLeft = view.findViewById(R.id.btnLeft);
        btnRight = view.findViewById(R.id.btnRight);
        stateView= view.findViewById(R.id.tvGuessState);
        stateIcon=view.findViewById(R.id.ivState);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.ZoomEnter.ZoomInEnter());
        rootView = View.inflate(mContext, R.layout.dialog_guess, null);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void setUiBeforShow() {

    }
    /**
     * The stake arrives as a string in base units and is shown in coins: "1500" with a coin unit
     * of 100 becomes 15. Only a successful bean changes the state text, the icon and the left
     * button; otherwise they keep the layout's values. The right button always just dismisses the
     * dialog.
     */
    public void showBet(RollBallBettingBean bean){
        LogUtils.logError("bean:"+bean.toString());
        vsView.setText(bean.getHomeTeam()+" VS "+bean.getAwayTeam());
        coinNameView.setText(UserSession.getInstance().getCoinName());
        guessNumberView.setText(bean.getName());
        preView.setText(bean.getOdds());
        myGuessView.setText(bean.getVictoryTeam());
        virtualView.setText(NumberUtils.thousands(Double.parseDouble(bean.getMoney())/UserSession.getInstance().getCoinUnit(), true));
        if (bean.isSuccess()) {
            stateView.setText("下单成功");
            stateIcon.setImageResource(R.drawable.ic_dialog_guess_ok);
            btnLeft.setText("订单详情");
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the guess detail screen for this order, with the order number under
                    // "orderSn" and type 1, then closes the dialog.
                    Intent intent = new Intent(mContext, MyGuessDetailActivity.class);
                    intent.putExtra("orderSn", bean.getOrder());
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                    dismiss();
                }
            });
        }


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
