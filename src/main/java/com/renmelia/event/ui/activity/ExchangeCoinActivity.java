/*
 * Converts part of the user's integral balance into the coin currency, at a rate built from two
 * UserSession values reduced by their greatest common divisor. initViews reads the session and
 * computes coinRatio, rmbRatio and the scaled maximum. An InputWatcher on the amount field then
 * keeps the input within that maximum, shows the converted amount and enables the exchange button.
 * Tapping exchange validates the input and passes the computed amount to
 * OrderPresenter.confirmOrder, and the PaymentView callback hideRechargeLoading ends the flow with
 * a toast and finish().
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.PaymentContract;
import com.renmelia.event.presenter.OrderPresenter;
import com.renmelia.event.util.MathUtils;
import com.renmelia.event.widget.InputWatcher;
import com.renmelia.eventsmain.R;

import app.api.UserSession;

import java.util.List;

public class ExchangeCoinActivity extends AppBaseActivity implements PaymentContract.PaymentView, View.OnClickListener {

    private OrderPresenter payPresenter;

    private TextView integralText;
    private TextView integralTagText;
    private EditText exchangeInput;
    private TextView exchangeableText;
    private TextView rateText;
    private TextView exchangeButton;

    private String unit;
    private String rmbValue;
    private String balance;
    private String coinValue;
    private int coinRatio, rmbRatio;
    /**
     * The session maximum multiplied by coinRatio/rmbRatio, so it is held in converted units
     * rather than in the units that are typed.
     */
    private double maxExchangeAmount;
    private TextView rmbText;
    private TextView allButton;

    /**
     * The remaining PaymentView callbacks are no-ops; this screen reacts only to
     * hideRechargeLoading and the two context getters.
     */
    @Override
    public void showRechargeOptions(List<RechargeEntity> categoryList) {

    }

    @Override
    public void showPayOrder(PayEntity payEntity) {

    }

    @Override
    public void showPayStatus(PayEntity payEntity) {

    }

    @Override
    public void showPayChannels(List<PayChannelEntity> categoryList) {

    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Treated here as the end of a successful exchange: it shows "兑换成功" and closes the screen.
     */
    @Override
    public void hideRechargeLoading() {
        T.ToastShowContent("兑换成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        String num = exchangeInput.getText().toString();
        // The literal "0" and a lone "." are rejected, but "0.0" or "00" pass this check.
        if (!TextUtils.isEmpty(num) && !"0".equals(num) && !".".equals(num)){
            // Compares the balance label set in initViews with the text "0"; a zero balance blocks
            // the exchange before the input is parsed.
            if (integralText.getText().toString().trim().equals("0")){
                T.ToastShow(this,"可用"+ UserSession.getInstance().getIntegralBalance()+"不足！",0,true);
                return;
            }
            if (Double.parseDouble(num) > maxExchangeAmount){
                T.ToastShow(this,"输入的兑换数量不能大于可兑换数量",0);
                return;
            }
            // The amount sent is typed value × coinValue × coinRatio / rmbRatio in double
            // arithmetic, truncated to long. For example, input "5" with coinValue 100 and a 10:1
            // rate gives 5 × 100 × 10 / 1 = 5000.
            payPresenter.confirmOrder((long)(Double.parseDouble(num)*Integer.parseInt(coinValue)*coinRatio/rmbRatio));
        } else {
            T.ToastShow(this,"请输入兑换数量",0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coin);
        // Created before initViews runs; the exchange tap uses it.
        payPresenter = new OrderPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindViews();
        setTitleTextValue(getIntent().getStringExtra("title"));
        unit = UserSession.getInstance().getCoinName();
        rmbValue = UserSession.getInstance().getRmbValue();
        balance = UserSession.getInstance().getIntegralBalance();
        coinValue = UserSession.getInstance().getCoinValue();

        integralText.setText(UserSession.getInstance().getIntegralBalance());
        // coinValue and rmbValue must both be integer strings, or parseInt throws here. Reducing
        // by the gcd: 100 and 10 share gcd 10, giving coinRatio 10 and rmbRatio 1, and the rate
        // label reads "10:1".
        int maxGcd = MathUtils.gcd(Integer.parseInt(coinValue),Integer.parseInt(rmbValue));

        coinRatio = Integer.parseInt(coinValue)/maxGcd;
        rmbRatio = Integer.parseInt(rmbValue)/maxGcd;

        maxExchangeAmount = UserSession.getInstance().getMaxExchangeAmount();
        // The product and division are done in double, so a session maximum of 12.7 at a 10:1 rate
        // gives 127.0.
        maxExchangeAmount = maxExchangeAmount*coinRatio/rmbRatio;

        rateText.setText(""+coinRatio+":"+rmbRatio);
        exchangeableText.setText("可兑换0"+unit);
        SpannableString str = new SpannableString("请输入兑换数量");
        // AbsoluteSizeSpan(20, true) sets the hint to 20 dp over its whole length, independent of
        // the EditText's own text size; the SpannedString is an immutable copy passed to setHint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        str.setSpan(ass, 0, str.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString sps = new SpannedString(str);
        exchangeInput.setHint(sps);
    }

    private void bindViews(){
        integralText = findViewById(R.id.tvIntegral);
        integralTagText = findViewById(R.id.tvIntegralTag);
        exchangeInput = findViewById(R.id.etExchangeNum);
        exchangeableText = findViewById(R.id.tvKdh);
        rateText = findViewById(R.id.tvRate);
        exchangeButton = findViewById(R.id.tvExchange);
        rmbText = findViewById(R.id.tvRmb);
        allButton = findViewById(R.id.tvAll);

        // Stays disabled until the watcher sees non-blank, parseable input.
        exchangeButton.setEnabled(false);
        exchangeButton.setOnClickListener(this);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the session maximum truncated to a whole number, so 12.7
                // becomes "12"; the text change runs the watcher below.
                exchangeInput.setText(""+(long)UserSession.getInstance().getMaxExchangeAmount());
            }
        });

        integralTagText.setText("当前余额("+UserSession.getInstance().getIntegralBalance()+")");


        InputWatcher exchangeCountInputWatcher = new InputWatcher(exchangeInput).init().setListener(new InputWatcher.Listener() {

            // Scratch value for the current call only; nothing reads it across calls.
            double converted;

            @Override
            public void onInputChanged(EditText editText) {
                if (!TextUtils.isEmpty(editText.getText().toString())){
                    // The converted value is compared with the scaled maximum. When it is too
                    // large the field is reset to the truncated unscaled maximum, which fires this
                    // listener again with that new value.
                    try {
                        converted = Double.parseDouble(exchangeInput.getText().toString())*coinRatio/rmbRatio;
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // This is the same as the typed value exceeding the unscaled session maximum.
                    // With maximum 12.7 and a 10:1 rate, typing 13 gives 130 > 127, and the field
                    // becomes "12".
                    if (converted > maxExchangeAmount){
                        T.ToastShowContent("输入的兑换数量不能大于可兑换数量");
                        exchangeInput.setText(String.valueOf((long)UserSession.getInstance().getMaxExchangeAmount()));
                        exchangeInput.setSelection(exchangeInput.getText().toString().length());
                        return;
                    }
                }

                // Reached only for empty text or text that parsed, so the parse in the non-blank
                // branch cannot throw. Whitespace-only input or a lone "." returned above and
                // leaves the button state from the previous call.
                if (editText.getText().toString().trim().length()>0){

                    // Non-blank input shows the RMB label and switches the button to its active
                    // style. The exchangeable label then shows the converted value passed through
                    // NumberUtils.add with "0" and 2, followed by the coin name.
                    rmbText.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.white_radiu4_bg);
                    exchangeButton.setTextColor(getResources().getColor(R.color.color_333333));
                    exchangeButton.setEnabled(true);

                    ( exchangeableText).setText(
                            "可兑换"
                                    +NumberUtils.add(String.valueOf(Double.parseDouble( exchangeInput.getText().toString())*coinRatio
                                            /rmbRatio),"0",2)+unit);
                } else {

                    // Empty input hides the RMB label, reverts the button to its inactive style
                    // and resets the exchangeable label to zero.
                    rmbText.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.sp_r_5_cccccc);
                    exchangeButton.setTextColor(getResources().getColor(R.color.white));
                    exchangeButton.setEnabled(false);

                    ( exchangeableText).setText("可兑换0"+unit);
                }
            }
        });
        // Attached after every view the watcher touches has been bound.
        exchangeInput.addTextChangedListener(exchangeCountInputWatcher);
    }
}
