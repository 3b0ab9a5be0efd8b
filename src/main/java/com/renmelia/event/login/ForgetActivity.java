/*
 * First step of a password reset: the user enters a phone number, requests an SMS code through the
 * presenter, then moves on to ResetPawActivity with the number and the code. The next button stays
 * disabled until onCodeSent reports that a code was sent. That callback also locks the send button
 * for a 60-second countdown. The code is not verified on this screen; it is only handed on to the
 * next one.
 */
package com.renmelia.event.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.widget.LoginButton;
import com.renmelia.event.widget.LoginTitleView;
import com.renmelia.eventsmain.R;

/**
 * 说明：忘记密码，验证手机号后去重置密码
 */
public class ForgetActivity extends AppBaseActivity implements LoginContract.LoginView, View.OnClickListener {

    private CleanEditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;
    private LoginButton loginButton;
    private LoginContract.LoginPresenter presenter;
    /**
     * A new timer is created on each successful send and cancelled in onDestroy, so its ticks stop
     * touching the views once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // The presenter must exist before any click reaches onClick, so it is created right after
        // the layout is set.
        presenter = new AgreementPresenter(this);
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
        hideActionbar();
        LoginTitleView titleView = findViewById(R.id.login_view);
        titleView.setLoginTitle(getString(R.string.login_forget));
        titleView.setTip("");
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.etVerify);
        sendCodeButton = findViewById(R.id.tvAgainSendVerify);
        loginButton = findViewById(R.id.login_btn);
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginButton.disable();//发送验证码后才可点击
    }

    @Override
    public void onClick(View view) {
        // The phone is read once for both buttons; trim drops any spaces around the number.
        String phone = phoneEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvAgainSendVerify://获取验证码
                // Only the length is checked, so any 11-character input is sent.
                if (phone.length() != 11) {
                    T.ToastShowContent(R.string.phone_tip);
                    return;
                }
                presenter.sendCode(2, phone);
                break;
            case R.id.login_btn://下一步：重置密码
                String code = codeEdit.getText().toString().trim();
                // Both fields are checked again because the phone can still be edited after the
                // code was sent.
                if (phone.length() != 11 || TextUtils.isEmpty(code)) {
                    T.ToastShowContent(R.string.login_code_hint);
                    return;
                }
                Intent intent = new Intent(this, ResetPawActivity.class);
                intent.putExtra("mobile", phone);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCodeSent(BaseResponse response) {
        sendCodeButton.setEnabled(false);
        loginButton.enable();
        // Counts down 60000 ms in 1000 ms steps, showing whole seconds left by integer division
        // (45800 ms shows 45). onFinish then re-enables sending and restores the label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText(getString(R.string.again_send_verify, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.again_get_verify);
            }
        }.start();
    }

    /**
     * Progress requests from the presenter map onto the base activity's loading indicator.
     */
    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
