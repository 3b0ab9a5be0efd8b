/*
 * Change-phone screen: the user requests a code for the new number, which locks the send button
 * for 60 seconds, then confirms the number and code through LoginPresenter3. Results arrive
 * through OrderStatusContract callbacks. showCount runs after a code is sent, and showPoints runs
 * after the change, where code 200 ends the screen with RESULT_OK.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.OrderStatusContract;
import com.renmelia.event.presenter.LoginPresenter3;
import com.renmelia.eventsmain.R;

/**
 * 修改手机号：验证码发到新手机号
 */
public class ModifyPhoneActivity extends AppBaseActivity implements View.OnClickListener, OrderStatusContract.View {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private LoginPresenter3 presenter;
    /**
     * The timer is cancelled in onDestroy so no tick runs after the screen closes.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        showTitle("修改手机号");
        presenter = new LoginPresenter3(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initViews() {
        phoneEdit = findViewById(R.id.etPhone);
        codeEdit = findViewById(R.id.etCode);
        sendCodeView = findViewById(R.id.tvCode);
        sendCodeView.setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = phoneEdit.getText().toString().trim();
        // Checked before either button acts, so confirm also needs an 11-character number.
        if (mobile.length() != 11) {
            T.ToastShowContent(R.string.phone_tip);
            return;
        }
        if (v.getId() == R.id.tvCode) {
            presenter.sendSmsCode(mobile, 0);
        } else if (v.getId() == R.id.tvConfirm) {
            // The code is not checked here; even an empty code is passed to the presenter.
            presenter.changePhone(mobile, codeEdit.getText().toString().trim());
        }
    }

    @Override
    public void showCount(int isRegister) {
        sendCodeView.setEnabled(false);
        // Counts down 60 seconds in one-second steps, showing whole seconds left (30500 ms shows
        // 30), then restores the retry text and re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText(getString(R.string.again_send_verify, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                sendCodeView.setEnabled(true);
                sendCodeView.setText(R.string.again_get_verify);
            }
        }.start();
    }

    @Override
    public void showPoints(int code) {
        // Other codes keep the screen open so the user can retry.
        if (code == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
