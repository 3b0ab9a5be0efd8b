/*
 * Reuses the registration screen unchanged and only hides the invitation code field once the
 * parent has set up its views.
 */
package com.renmelia.event.login;

import android.view.View;

import com.renmelia.eventsmain.R;

/**
 * 说明：验证码登录界面（已注册的手机号），与注册界面相同，只是不填邀请码
 */
public class AuthCodeActivity extends RegisterActivity {

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.etInvitationCode).setVisibility(View.GONE);
    }
}
