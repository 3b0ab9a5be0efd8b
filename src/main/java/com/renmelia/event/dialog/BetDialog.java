/*
 * Bottom-sheet dialog where the user picks a stake for one bet described by a RollBallBettingBean
 * and sees the expected payout. onCreateView binds the views, then the listeners, then the bean's
 * data, so setBean must be called before the dialog is shown. onResume fills the balance labels,
 * and onStart pins the window to the bottom of the screen at full width. Keypad events and the
 * pay-type checkbox both lead to updateAmount, which shares amount, amountText, inputMode, betMode
 * and payType with the bet button. The bet button checks the per-bet limit and then hands betMode
 * to the registered OnResultListener, which places the order.
 */
package com.renmelia.event.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelia.api_lib.network.entity.RollBallBettingBean;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.widget.KeyboardView2;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.api.UserSession;
import app.core.common.listener.OnResultListener;

import java.util.HashMap;
import java.util.Map;

public class BetDialog extends DialogFragment {

    private View rootView;
    private TextView nameView, victoryView, oddsView, vsView, hintView, balanceView, balanceHintView, spModelView, jlfView, checkTextView,
            betButtonView;
    private KeyboardView2 keyboardView;
    private ImageView deleteView, checkIcon, iconView;
    private RelativeLayout checkboxLayout;
    private OnResultListener betListener;
    /**
     * Holds the bet being placed; bindData and the bet click both read it, so it must not be null
     * once the view exists.
     */
    RollBallBettingBean bean;
    public ProgressBar progressBar;
    private TextView obtainView;
    /**
     * 1 when the stake is larger than the usable balance, 2 when the balance can cover it; only
     * updateAmount sets it, and the bet click passes it to betListener.
     */
    private int betMode;
    /**
     * "1" counts the main and extra balances toward the stake, "0" counts only the main balance;
     * it starts at "1" to match the checkbox tag set in bindData.
     */
    private String payType = "1";

    public View betLayout;

    /**
     * 键盘输入所得金额
     */
    Long amount;
    /**
     * 预计获取金额
     */
    Double totalMoney;
    /**
     * 放款键盘输入的数值
     */
    String amountText = "";
    /**
     * 1： 用户键盘输入
     * 2： 用户点击最大输入按钮
     * 3： 用户点击1/2输入按钮
     * 4： 用户点击1/3输入按钮
     */
    private int inputMode;

    /**
     * Must run before bindListeners and bindData, which use the views found here.
     */
    private void bindViews(View view) {
        nameView = view.findViewById(R.id.tvName);
        iconView = view.findViewById(R.id.icon);
        deleteView = view.findViewById(R.id.imgDel);
        victoryView = view.findViewById(R.id.tvVictoryTeam);
        oddsView = view.findViewById(R.id.tvPeiLv);
        vsView = view.findViewById(R.id.tvVs);
        hintView = view.findViewById(R.id.tvHint);
        keyboardView = view.findViewById(R.id.keyboard);
        balanceView = view.findViewById(R.id.tvYe);
        balanceHintView = view.findViewById(R.id.tvYMYE);
        spModelView = view.findViewById(R.id.tvSpModel);
        obtainView = view.findViewById(R.id.tvObtain);
        jlfView = view.findViewById(R.id.tvJLF);
        checkIcon = view.findViewById(R.id.ivCheck);
        checkboxLayout = view.findViewById(R.id.rl_checkbox);
        checkTextView = view.findViewById(R.id.tv_check_view);
        betButtonView = view.findViewById(R.id.tvBet);
        betLayout = view.findViewById(R.id.llBetting);
        progressBar = view.findViewById(R.id.progress);
        // The bet click compares the total cost in base balance units with the bean's per-bet
        // limit. In mode 2 it shows the progress bar before notifying the listener, which receives
        // null and the current betMode.
        betLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getLimit_customer() < getTotalCost()) {
                    T.ToastShowContent("单笔投注数量大于限制数量，不可投注");
                    return;
                }
                if (betMode == 2)
                    progressBar.setVisibility(View.VISIBLE);
                if (betListener != null)
                    betListener.onResult(null, betMode);
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Loads the avatar with the application context, so Glide ties the request to the
        // application rather than to this fragment.
        Glide.with(CommonApplication.getInstance()).load(UserSession.getInstance().getIconUrl()).into(iconView);
    }


    private void setTextPair(TextView key, String keyResult, TextView value, String valueResult) {
        key.setText(keyResult);
        value.setText(valueResult);
    }

    /**
     * Turns the input into amountText for the given mode, then derives amount, the payout and the
     * button state from it. In mode 1 the text is parsed and printed again, so "007" becomes "7",
     * and empty text clears amountText. Modes 2 to 4 ignore the text and work the stake out from
     * balances divided by getCoinUnit().
     */
    private void updateAmount(String text, int inputMode) {

        if (1 == inputMode) { //用户键盘输入
            if (TextUtils.isEmpty(text)) {
                amountText = "";
            } else {
                amount = Long.valueOf(text);
                amountText = "" + amount;
            }
        } else if (2 == inputMode) { //点击最大输入按钮
            // With payType "1" the maximum is the sum of both balances in coins: main 1000, extra
            // 50 and unit 10 give 100 + 5 = 105.
            if (getPayType().equals("1")) {
                Long freeAmount = UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit();
                Long oneFreeAmount = UserSession.getInstance().getExtraBalance() / UserSession.getInstance().getCoinUnit();
                amountText = freeAmount + oneFreeAmount + "";
            } else {
                amountText = (UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit()) + "";
            }


        } else if (3 == inputMode) { //点击1/2输入按钮
            if (getPayType().equals("1")) {
                // Each balance is halved on its own with integer division, so main 1000, extra 50
                // and unit 10 give 100/2 + 5/2 = 50 + 2 = 52, not 52.5.
                Long freeAmount = UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit() / 2L;
                Long oneFreeAmount = UserSession.getInstance().getExtraBalance() / UserSession.getInstance().getCoinUnit() / 2L;
                amountText = freeAmount + oneFreeAmount + "";
            } else {
                amountText = (UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit()) / 2L + "";
            }
        } else if (4 == inputMode) { //点击1/3输入按钮
            if (getPayType().equals("1")) {
                Long freeAmount = UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit() / 3L;
                Long oneFreeAmount = UserSession.getInstance().getExtraBalance() / UserSession.getInstance().getCoinUnit() / 3L;
                amountText = freeAmount + oneFreeAmount + "";
            } else {
                amountText = (UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit()) / 3L + "";
            }


        }


        if (!TextUtils.isEmpty(amountText)) {
            amount = Long.valueOf(amountText);
            // The payout is the stake times the odds text set in bindData: a stake of 52 at odds
            // "1.85" gives 96.2. The odds text must parse as a number.
            totalMoney = amount * Double.parseDouble(oddsView.getText().toString());
            obtainView.setText(NumberUtils.wanYuan(totalMoney));
            Long freeAmount = UserSession.getInstance().getMainBalance() / UserSession.getInstance().getCoinUnit();
            Long oneFreeAmount = UserSession.getInstance().getExtraBalance() / UserSession.getInstance().getCoinUnit();
            betLayout.setEnabled(true);
            betLayout.setBackgroundResource(R.drawable.white_radiu4_bg);
            // The stake is checked against the same balance total that the pay type uses for the
            // maximum: with 105 coins usable, a stake of 106 gives mode 1 and a stake of 105 gives
            // mode 2.
            if (getPayType().equals("1")) {
                //主账户+副账户 < 投注金额
                if (amount > freeAmount + oneFreeAmount) {
                    betButtonView.setText(UserSession.getInstance().getCoinName() + "不足，立即获取");
                    betMode = 1;
                } else {
                    betButtonView.setText("投注" + amount + UserSession.getInstance().getCoinName());
                    betMode = 2;
                }
            } else {
                if (amount > freeAmount) {
                    betButtonView.setText(UserSession.getInstance().getCoinName() + "不足，立即获取");
                    betMode = 1;
                } else {
                    betButtonView.setText("投注" + amount + UserSession.getInstance().getCoinName());
                    betMode = 2;
                }
            }

        } else {
            // With no input the payout shows zero, the button is disabled and amount becomes 0, so
            // getTotalCost returns 0.
            setTextPair(obtainView, "0.00", betButtonView, "选择" + UserSession.getInstance().getCoinName());
            betLayout.setEnabled(false);
            betLayout.setBackgroundResource(R.drawable.btn_efefef_r2_bg);
            amount = 0L;
        }
    }

    /**
     * Reads bean, so setBean must be called before the view is created; the checkbox tag "1"
     * matches the starting payType.
     */
    private void bindData() {
        checkboxLayout.setTag("1");
        setTextPair(oddsView, bean.getOdds(), nameView, bean.getName());
        vsView.setText(bean.getHomeTeam() + " VS " + bean.getAwayTeam());
        victoryView.setText(bean.getVictoryTeam() + " ");
        // The per-bet limit is kept in base units and shown in coins: a limit of 50000 with a coin
        // unit of 100 is shown as 500 per bet.
        hintView.setText("限" + NumberUtils.thousands((bean.getLimit_customer() / UserSession.getInstance().getCoinUnit()), false)
                + UserSession.getInstance().getCoinName() + "/笔，接受赔率变化");
    }





    public void setBean(RollBallBettingBean bean) {
        this.bean = bean;
    }

    public void setBetListener(OnResultListener betListener) {
        this.betListener = betListener;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Converts the stake in coins back to base units for the limit check: 52 coins at unit 10 cost
     * 520. A null or zero amount costs 0.
     */
    public Long getTotalCost() {
        return amount == null || amount == 0 ? 0 : amount * UserSession.getInstance().getCoinUnit();
    }



    public String getPayType() {
        return payType;
    }

    /**
     * Checkbox clicks flip the tag between "1" and "0" and keep payType in step with it. The
     * balance labels switch between the combined total and the coin balance alone.
     */
    protected void bindListeners() {
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isCheck = (String) v.getTag();
                ImageView icon = v.findViewById(R.id.ivCheck);
                if (isCheck.equals("1")) {//默认为选中 1
                    icon.setBackgroundResource(R.mipmap.touzhu_uncheck);
                    v.setTag("0");
                    setPayType("0");
                    balanceHintView.setText(UserSession.getInstance().getCoinBalance());
                    balanceView.setText(CommonApplication.getInstance().getString(R.string.amount_string_1, UserSession.getInstance().getCoinName()));

                } else {
                    icon.setBackgroundResource(R.mipmap.sheme_choose);
                    v.setTag("1");
                    setPayType("1");
                    setTextPair(balanceHintView, UserSession.getInstance().getTotalBalanceText(), balanceView, "余额：");
                }

                // Recomputes the state after a pay-type change. The last entered text is reused,
                // so cleared input stays empty. In modes 2 to 4 the text is ignored, because the
                // amount is recomputed from the balance.
                updateAmount(amountText, inputMode);
            }
        });


        // Each keypad callback logs the same analytics event with its own tab label. It then
        // records inputMode before recomputing, so a later pay-type toggle repeats the same mode.
        // The fraction and all-in buttons pass null text.
        keyboardView.setOnClickListener(new KeyboardView2.OnKeyboardListener() {
            @Override
            public void onNumberClicked(String amount) {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "输入框-" + amount);
                MobclickAgent.onEventObject(getContext(), "num_input_allin", map);
                inputMode = 1;
                updateAmount(amount, inputMode);
            }

            @Override
            public void onAllInClicked() {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "输入框-全押按钮");
                MobclickAgent.onEventObject(getContext(), "num_input_allin", map);
                inputMode = 2;
                updateAmount(null, inputMode);
            }

            @Override
            public void onAmountTyped(String amount) {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "输入框-输入框");
                MobclickAgent.onEventObject(getContext(), "num_input_allin", map);
                inputMode = 1;
                updateAmount(amount, inputMode);
            }

            @Override
            public void onHalfClicked() {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "输入框-1/2");
                MobclickAgent.onEventObject(getContext(), "num_input_allin", map);
                inputMode = 3;
                updateAmount(null, inputMode);

            }

            @Override
            public void onThirdClicked() {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "输入框-1/3");
                MobclickAgent.onEventObject(getContext(), "num_input_allin", map);
                inputMode = 4;
                updateAmount(null, inputMode);
            }
        });
    }

    // ====== DialogFragment
    // ================================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.betDialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_betting3, container, false);
        bindViews(rootView);
        bindListeners();
        bindData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are refreshed on every resume, and the balance pair goes back to the combined
        // form used for payType "1".
        jlfView.setText(" " + UserSession.getInstance().getIntegralName());
        checkTextView.setText(getActivity()
                .getString(R.string.touzhu_warning_string, UserSession.getInstance().getCoinName(), UserSession.getInstance().getIntegralName(),
                        UserSession.getInstance().getCoinName()));

        setTextPair(balanceHintView, UserSession.getInstance().getTotalBalanceText(), balanceView, "余额：");
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog exists, so getDialog() has a window. The transparent background
        // lets the layout's own background show, and bottom gravity with match-parent width makes
        // the dialog sit along the bottom edge of the screen.
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT; /* 设置宽度 */
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; /* 设置高度 */
        window.setAttributes(params);
    }
}
