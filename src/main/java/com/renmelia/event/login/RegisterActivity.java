/*
 * Verification-code screen for a mobile number that arrives as an intent extra: it starts a
 * 60-second resend countdown on open, enables login once at least 4 code characters are typed, and
 * submits the mobile, the code and an optional invitation code through LoginPresenter2. Resending
 * goes through the LoginContract presenter, whose onCodeSent callback restarts the countdown. The
 * countdown is a Handler that posts to itself once a second and reads countdownSeconds on this
 * activity, so the counter is state shared between the handler and onCodeSent. On success, events
 * are posted and every login screen, this one included, is finished.
 */
package com.renmelia.event.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ReloadContract;
import com.renmelia.event.presenter.LoginPresenter2;
import com.renmelia.event.widget.LoginButton;
import com.renmelia.event.widget.LoginTitleView;
import com.renmelia.eventsmain.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 说明：注册界面
 */
public class RegisterActivity extends AppBaseActivity implements View.OnClickListener, LoginContract.LoginView,
        ReloadContract.ReloadView {

    private EditText codeEdit;//验证码编辑框
    private TextView sendCodeButton;//发送验证码
    private TextView inviteCodeEdit;//邀请码（非必填）
    private LoginButton loginButton;//登录按钮
    private LoginContract.LoginPresenter presenter;
    private LoginPresenter2 accountPresenter;
    private String mobile;
    /**
     * Seconds left before a resend is allowed; decremented by CountdownHandler and reset to 60 by
     * onCodeSent.
     */
    private int countdownSeconds = 60;
    private CountdownHandler countdownHandler;

    /**
     * Holds the activity weakly so pending delayed messages do not keep it alive; onDestroy also
     * clears the queue.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<RegisterActivity> activityRef;

        public CountdownHandler(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityRef.get();
            // Trace from 60: each tick shows the decremented value and schedules another tick one
            // second later, so the text runs from 59 down to 0, and the tick after that finds 0
            // and re-enables the button without rescheduling, which ends the loop.
            if (0 == activity.countdownSeconds) {//结束了
                // 倒计时结束，更新按钮文字
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setText(activity.getString(R.string.again_get_verify));
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color_FFD500));
            } else {//还没有结束
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color_7f7f7f));
                activity.sendCodeButton.setText(activity.getString(R.string.again_send_verify, --activity.countdownSeconds));
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showProgress() {
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // With no mobile there is nothing to send, so the button that onClick disabled is
        // re-enabled straight away.
        if (TextUtils.isEmpty(mobile)) {
            sendCodeButton.setEnabled(true);
            return;
        }//请求接口
        presenter.sendCode(1, mobile);

    }

    @Override
    public void onCodeSent(BaseResponse response) {//验证码已发出
        // Restarts from 60; the button stays disabled until the handler reaches zero.
        countdownSeconds = 60;
        sendCodeButton.setTextColor(getResources().getColor(R.color.color_A1A1A1));
        sendCodeButton.setText(getResources().getString(R.string.again_send_verify, countdownSeconds));
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        hideActionbar();
        if (presenter == null) {
            presenter = new AgreementPresenter(this);
        }
        accountPresenter = new LoginPresenter2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not touch the views of a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LoginTitleView titleView = findViewById(R.id.login_view);
        titleView.setLoginTitle(getResources().getString(R.string.sms_login));
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            titleView.setTip(getResources().getString(R.string.send_code_to_phone) + mobile);//给**发送验证码
        }
        codeEdit = findViewById(R.id.etVerify);//验证码
        sendCodeButton = findViewById(R.id.tvAgainSendVerify);//发送验证码
        inviteCodeEdit = findViewById(R.id.etInvitationCode);//邀请码(非必填)
        loginButton = findViewById(R.id.login_btn);//登录按钮
        loginButton.setOnClickListener(this);
        loginButton.setText("登录");

        codeEdit.addTextChangedListener(new TextWatcher() { //验证码输入框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = codeEdit.getText().toString();
                // Four or more characters enable login; the code is not trimmed here but is
                // trimmed when it is sent.
                if (!TextUtils.isEmpty(code) && code.length() >= 4) {//验证码大于可输入4位
                    loginButton.enable();//登录按钮可点击
                } else {
                    loginButton.disable();//登录按钮不可点击
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = codeEdit.getText().toString();
            }
        });

        // 配置再次获取验证码及倒计时
        sendCodeButton.setText(getString(R.string.again_send_verify, countdownSeconds));
        sendCodeButton.setOnClickListener(this);
        // Disabled on open while the countdown ticks at once, so the first resend is possible only
        // after the countdown ends.
        sendCodeButton.setEnabled(false);
        countdownHandler = new CountdownHandler(this);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);

        // The invitation hint is shown only when the stored flag equals the string true; the
        // default is false.
        if ("true".equals(SpUtil.getSpInstance(this).getString(Constants.AWT_USER_REG_INVITE, "false"))) {
            inviteCodeEdit.setHint("请输入邀请码");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgainSendVerify://重新发送验证码
                // Disabled before the request so it cannot be tapped again; it is re-enabled only
                // when the countdown reaches zero or by the empty-mobile path.
                sendCodeButton.setEnabled(false);
                // 重新请求发送验证码
                sendVerifyCode();
                break;
            case R.id.login_btn: //登录按钮
                String invitationCode = inviteCodeEdit.getText().toString().trim();// 邀请码
                String code = codeEdit.getText().toString().trim();
                accountPresenter.loginBySms(mobile, code, invitationCode);
                break;
        }
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoggedIn() {
        EventBus.getDefault().post(new MessageFragmentEvent(MessageFragmentEvent.LOGIN_SUCCESS));
        EventBus.getDefault().post(new MessageUserEvent(MessageUserEvent.LOGING));
        // RegisterActivity is one of the classes the cleaner finishes, so this screen closes here
        // too.
        LoginStackCleaner.finishLoginActivities();
    }
}
