/*
 * SMS login entry screen: the user types a phone number, and once it has 11 characters the button
 * sends a type-1 code request through the LoginContract presenter. The sent-code response decides
 * the next screen: an unregistered number opens RegisterActivity, and a registered one opens
 * AuthCodeActivity, each carrying the trimmed number. It subscribes to user events to close the
 * whole login flow on LOGING. A switch link, shown only when quick login is enabled in
 * preferences, finishes the password and SMS login screens.
 */
package com.renmelia.event.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.LoginEntity;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.widget.LoginButton;
import com.renmelia.event.widget.LoginTitleView;
import com.renmelia.eventsmain.R;

import app.common.manager.ActivityStackManager;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：短信登录界面
 */
@Route(path = "/login/login3")
public class SMSActivity extends AppBaseActivity implements LoginContract.LoginView, View.OnClickListener {

    private CleanEditText phoneEdit;
    private LoginButton loginButton;
    private LoginContract.LoginPresenter presenter;
    private TextView agreeText;
    private TextView pawLoginLink;
    /**
     * Required phone length: the watcher enables login at exactly this many characters, and
     * submitPhone rejects fewer.
     */
    private int phoneLength = 11;
    /**
     * Code type sent with the request and forwarded to AuthCodeActivity as the type extra.
     */
    private int smsType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is set in initViews, and this call relies on that having run.
        presenter.destroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void startCountdown() {
        // The presenter drives the countdown on the agreement text view, not on the login button.
        presenter.startCountdown(agreeText);
    }

    @Override
    protected void initViews() {
        hideActionbar();
        LoginTitleView titleView = findViewById(R.id.login_view);
        titleView.setLoginTitle(getResources().getString(R.string.sms_login));
        titleView.setTip(getResources().getString(R.string.auto_create_account));
        loginButton = findViewById(R.id.login_btn);
        agreeText = findViewById(R.id.tv_agree);
        phoneEdit = findViewById(R.id.edit_phone);
        pawLoginLink = findViewById(R.id.paw_login);
        TextView change = findViewById(R.id.change);
        change.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        pawLoginLink.setOnClickListener(this);
        loginButton.disable();

        CleanEditText cleanEditText = findViewById(R.id.edit_phone);
        cleanEditText.addTextChangedListener(new PhoneLengthWatcher());
        // Visible only when the quick-login flag is the string true and a second stored string is
        // non-empty; otherwise GONE, so it takes no space.
        change.setVisibility("true".equals(SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_MODULE_QUICK_LOGIN_ENABLED, "false")) && !TextUtils.isEmpty(SpUtil.getSpInstance(this).getString("yunyingshanghaoma", "")) ? View.VISIBLE : View.GONE);
        // Created here rather than in onCreate, so it exists only after the views are set up.
        if (presenter == null) {
            presenter = new AgreementPresenter(this);
        }
        phoneEdit.setClearIconAlwaysVisible(true);
        startCountdown();
    }

    public void submitPhone() {
        String phoneNumber = phoneEdit.getText().toString().trim();
        // Checks the trimmed text: eleven characters ending in a space enable the button, but they
        // trim to ten and get the phone tip toast.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < phoneLength) {
            T.ToastShowContent(R.string.phone_tip);
            return;
        }
        presenter.sendCode(smsType, phoneNumber);
    }

    @Override
    public void onCodeSent(BaseResponse response) {
        Intent intent;
        // response.data is cast to LoginEntity; an is_register value of 0 means an unregistered
        // number, and any other value goes to code entry.
        if (((LoginEntity) response.data).getIs_register() == 0) {//未注册
            intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("mobile", phoneEdit.getText().toString().trim());
        } else {//验证码发送成功
            intent = new Intent(this, AuthCodeActivity.class);
            intent.putExtra("mobile", phoneEdit.getText().toString().trim());
            intent.putExtra("type", smsType);
        }
        SMSActivity.this.startActivity(intent);
    }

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

    /**
     * 手机号限制位数
     */
    public class PhoneLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Raw length with spaces; exactly 11 enables login, and any other length disables it.
            if (charSequence.toString().length() == phoneLength) {
                loginButton.enable();
            } else {
                loginButton.disable();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent messageUserEvent){
        // Other event codes are ignored and leave this screen open.
        if (messageUserEvent.event == MessageUserEvent.LOGING){
            LoginStackCleaner.finishLoginActivities();
            finish();
        }
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.change://切换
                Stack<Activity> activities = ActivityStackManager.getActivityStack();
                int size = activities.size();
                // Finishes every password and SMS login screen, this one included, without
                // removing them from the stack, so the index loop over the fixed size stays in
                // bounds.
                for (int i = 0; i < size; i++) {
                    if (activities.get(i) instanceof PawLoginActivity || activities.get(i) instanceof SMSActivity) {
                        activities.get(i).finish();
                    }
                }

                break;
            case R.id.paw_login://密码登录
                Intent intent = new Intent(this, PawLoginActivity.class);
                this.startActivity(intent);

                break;
            case R.id.login_btn://登录按钮
                hideKeyboard();
                submitPhone();
                break;
            case R.id.tv_agree://协议

                break;
        }
    }

}
