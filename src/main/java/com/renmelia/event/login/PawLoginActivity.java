/*
 * Password login screen: a phone field and a password field each set a validity flag, and the
 * login button is enabled only while both flags hold. Pressing login validates the trimmed text
 * again and hands the pair to LoginPresenter2, which reports back through showLoggedIn. Success is
 * broadcast as sticky EventBus events, and then every login screen in the activity stack is
 * finished; the same clearing runs when a LOGING user event arrives while this screen is
 * registered. Links open the forget-password and SMS login screens, and an eye icon toggles
 * whether the password is masked.
 */
package com.renmelia.event.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.geetest.onelogin.OneLoginHelper;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ReloadContract;
import com.renmelia.event.presenter.LoginPresenter2;
import com.renmelia.event.util.EditTextFilters;
import com.renmelia.event.widget.LoginButton;
import com.renmelia.event.widget.LoginTitleView;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.common.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：密码登录界面
 */
@Route(path ="/login/login4")
public class PawLoginActivity extends AppBaseActivity implements View.OnClickListener,
        ReloadContract.ReloadView {

    /**
     * Starts false, so the password begins masked; each tap on the eye icon flips it.
     */
    private boolean passwordVisible ;
    private LoginPresenter2 presenter;
    private LoginButton loginButton;
    private CleanEditText passwordEdit;
    private CleanEditText phoneEdit;
    private ImageView visibleToggle;
    /**
     * Set by the watchers: the password at 6 or more raw characters, the phone at exactly 11; read
     * together by updateLoginButton.
     */
    private boolean passwordValid;
    private boolean phoneValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paw_login);
        // Registered here and unregistered in onDestroy, so the login subscriber below only
        // receives events while this screen exists.
        EventBus.getDefault().register(this);
        presenter = new LoginPresenter2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the one-login flow is active, its authorization page is dismissed along with this
        // screen.
        if (UserSession.getInstance().isOneLoginActive()) {
            OneLoginHelper.with().dismissAuthActivity();
            finish();
        }

        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //隐藏键盘并返回登录结果
    private void finishWithResult(boolean login) {
        // Hides the keyboard, then returns RESULT_OK with a login extra holding the given flag to
        // whoever started this screen for a result.
        KeyboardUtils.hideKeyboard(CommonApplication.getInstance(), loginButton);
        Intent intent = new Intent();
        intent.putExtra("login", login);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initViews() {

        hideActionbar();

        LoginTitleView titleView = findViewById(R.id.login_view);
        titleView.setLoginTitle(getString(R.string.password_login));
        titleView.setTip(getResources().getString(R.string.auto_create_account));
        passwordEdit = findViewById(R.id.paw_edit);
        phoneEdit = findViewById(R.id.edit_phone);
        loginButton = findViewById(R.id.login_btn);
        visibleToggle = findViewById(R.id.img_visible);

        passwordEdit.setClearIconAlwaysVisible(true);
        phoneEdit.setClearIconAlwaysVisible(true);

        // Each watcher updates its own flag and then recomputes the button state, so editing
        // either field can enable or disable login.
        phoneEdit.addTextChangedListener(new PhoneWatcher());
        passwordEdit.addTextChangedListener(new PasswordWatcher());//手机号和密码监听

        phoneEdit.setFocusableInTouchMode(true);//手机号获取焦点
        phoneEdit.findFocus();
        phoneEdit.requestFocus();

        loginButton.setOnClickListener(this);//登录按钮
        visibleToggle.setOnClickListener(this);//密码显示隐藏切换
        findViewById(R.id.paw_forget).setOnClickListener(this);//忘记密码
        findViewById(R.id.tv_sms_login).setOnClickListener(this);//短信登录
        // Starts disabled because both flags start false; the watchers enable it once the phone
        // and password are valid.
        loginButton.disable();//登录按钮默认不可点击
        EditTextFilters.applyFilters(passwordEdit, 20);//密码长度限制
    }

    class PasswordWatcher implements TextWatcher{//监听密码编辑框

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts raw characters, spaces included; the trimmed check in attemptLogin is
            // stricter.
            passwordValid = s.length() >= 6;
            updateLoginButton();
        }
    }

    class PhoneWatcher implements TextWatcher{//监听手机号编辑框
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 characters: 10 or 12 both leave login disabled.
            phoneValid = s.length() == 11;
            updateLoginButton();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.paw_forget://忘记密码
                intent = new Intent(this,ForgetActivity.class);
                this.startActivity(intent);
                break;
            case R.id.tv_sms_login: //短信登录
                intent = new Intent(this, SMSActivity.class);
                this.startActivity(intent);
                break;
            case R.id.login_btn://登录按钮
                hideKeyboard();
                // Both fields are trimmed before validation, so surrounding spaces never reach the
                // presenter.
                String loginPhone = phoneEdit.getText().toString().trim();
                String loginPassword = passwordEdit.getText().toString().trim();
                attemptLogin(loginPhone, loginPassword);
                break;
            case R.id.img_visible://眼睛
                //控制显示密码
                passwordVisible = !passwordVisible;
                if (!passwordVisible) {
                    visibleToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_login_psd_no_see));
                } else {
                    visibleToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_login_psd_see));
                }
                // HideReturnsTransformationMethod shows the text as typed;
                // PasswordTransformationMethod masks it.
                passwordEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
        }
    }

    /**
     * 手机号和密码都有效时登录按钮可点击
     */
    public void updateLoginButton() {
        if (passwordValid && phoneValid){
            loginButton.enable();
        }else{
            loginButton.disable();
        }
    }

    /**
     * 最后的登录请求，通过手机号和密码
     */
    public void attemptLogin(String loginPhone, String loginPassword) {
        // Checks again after trimming, because the watchers saw untrimmed text: a password typed
        // as five characters plus a trailing space has 6 characters and enables the button, but it
        // trims to 5 and is rejected here with a toast.
        if (TextUtils.isEmpty(loginPhone) || loginPhone.length() != 11) {
            T.ToastShow("手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(loginPassword) || loginPassword.length() < 6) {
            T.ToastShow("密码格式不正确");
            return;
        }
        //读取输入框内容，密码长度不可以小于6位
        presenter.loginByPassword(loginPhone, loginPassword);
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
        // After login this posts refresh events, then clears every login screen, so the whole login
        // flow closes, not just this page.
        EventBus.getDefault().postSticky(new MessageFragmentEvent(MessageFragmentEvent.LOGIN_SUCCESS));
        // Posted sticky, so a subscriber that registers later still receives the last event; since
        // this screen is itself subscribed to MessageUserEvent, the LOGING post also reaches the
        // login handler below.
        EventBus.getDefault().postSticky(new MessageUserEvent(MessageUserEvent.LOGING));
        LoginStackCleaner.finishLoginActivities();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(MessageUserEvent messageUserEvent) {
        Log.e(tag, "login123: PawLoginActivity");
        // LOGING is the code showError posts; any other code leaves this screen open.
        if (messageUserEvent.event == MessageUserEvent.LOGING){
            // Clears the other login screens as well, not only this one, so a login completed on
            // another screen closes the whole flow.
            LoginStackCleaner.finishLoginActivities();
            finish();
        }
    }

}
