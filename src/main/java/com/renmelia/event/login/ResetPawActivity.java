/*
 * Reset-password screen: it takes the mobile number and verification code from the intent and,
 * once a new password of at least 6 characters is entered, sends all three through
 * LoginPresenter2. The button follows the password watcher, and the trimmed length is checked
 * again before the request.
 */
package com.renmelia.event.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ReloadContract;
import com.renmelia.event.presenter.LoginPresenter2;
import com.renmelia.event.util.EditTextFilters;
import com.renmelia.event.widget.LoginButton;
import com.renmelia.event.widget.LoginTitleView;
import com.renmelia.eventsmain.R;

/**
 * 说明：重置密码界面
 */
public class ResetPawActivity extends AppBaseActivity implements View.OnClickListener,ReloadContract.ReloadView {

    private LoginButton loginButton;
    private CleanEditText passwordEdit;
    private LoginPresenter2 accountPresenter;
    private String mobile;
    /**
     * Both come from intent extras in initViews and are passed on unchanged; this screen does not
     * check them.
     */
    private String code;
    private boolean passwordValid;
    private LoginTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_paw);
        accountPresenter = new LoginPresenter2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        hideActionbar();
        titleView = findViewById(R.id.login_view);
        titleView.setLoginTitle(getString(R.string.reset_password));
        // The tip is cleared, so no subtitle shows under the title.
        titleView.setTip("");

        if (getIntent() != null) {//获取手机号码和验证码
            mobile = getIntent().getStringExtra("mobile");
            code = getIntent().getStringExtra("code");
        }
        passwordEdit = findViewById(R.id.paw_edit);//密码框
        loginButton = findViewById(R.id.login_btn);//登录按钮

        passwordEdit.addTextChangedListener(new NewPasswordWatcher());//监听密码
        loginButton.setOnClickListener(this);
        // Applies the same filters with a limit of 20 that the password login screen applies to
        // its password field.
        EditTextFilters.applyFilters(passwordEdit, 20);
    }

    class NewPasswordWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Raw length including spaces: 6 characters enable the button, 5 disable it.
            passwordValid = s.length() >= 6;
            if (passwordValid){
                loginButton.enable();
            }else{
                loginButton.disable();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn: //登录按钮
                hideKeyboard();
                String password = passwordEdit.getText().toString().trim();
                attemptReset(mobile, code, password);
                break;
        }
    }

    private void attemptReset(String phone, String code, String password) {
        // The trimmed length is checked again, so five characters plus a trailing space pass the
        // watcher but stop here with a toast.
        if (password.length() < 6) {
            T.ToastShow("密码长度不能小于6位数");
            return;
        }
        //读取输入框内容，密码长度不可以小于6位
        accountPresenter.resetPassword(phone, code, password);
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

    }
}
