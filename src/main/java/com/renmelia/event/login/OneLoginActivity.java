/*
 * Starts one-tap login by phone number through OneLoginManager. When the listener gets a result,
 * it opens the SMS login screen and closes this activity; a status other than 200 first shows a
 * toast saying one-tap login is unavailable.
 */
package com.renmelia.event.login;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

import app.login.onelogin.OneLoginManager;

import org.json.JSONObject;

/**
 * 说明：本机号码一键登录。取号失败（一键登录不可用）时转到短信登录
 */
@Route(path = "/login/login")
public class OneLoginActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is not kept in a field; prepare() starts the work, and the listener is what
        // finishes this activity.
        new OneLoginManager(this, new com.geetest.onelogin.listener.AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject result) {
                // optInt returns 0 when status is missing, so a missing status also counts as
                // unavailable.
                if (result.optInt("status") != 200) {
                    T.ToastShowContent(R.string.login_one_tap_unavailable);
                }
                startActivity(new Intent(OneLoginActivity.this, SMSActivity.class));
                finish();
            }
        }).prepare();
    }
}
