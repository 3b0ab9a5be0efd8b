/*
 * Handles sending SMS codes, logging in by password or by SMS, and resetting the password. Each
 * request shows the activity's loading indicator first, and both callbacks dismiss it before the
 * response is read. Both login paths go through handleLoginResponse, which stores the token, login
 * flag and expiry in SpUtil preferences on success and then notifies the view. A password reset
 * that returns 200 logs the session out, finishes every activity except MainActivity and opens
 * PawLoginActivity. The view's activity must be a CommonBaseActivity for the casts to work.
 */
package com.renmelia.event.presenter;

import android.content.Intent;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.SmsEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.ReloadContract;
import com.renmelia.event.login.PawLoginActivity;
import com.renmelia.event.main.MainActivity;
import com.renmelia.eventsmain.R;

import app.api.ApiClient;
import app.api.UserSession;
import app.common.manager.ActivityStackManager;

/**
 * 登录重载Presenter
 */
public class LoginPresenter2 implements ReloadContract.ReloadPresenter {

    private ReloadContract.ReloadView view;
    private final ApiClient model;

    public LoginPresenter2(ReloadContract.ReloadView view) {
        this.view = view;
        // The client is created with the view, which ties the requests to this screen.
        model = ApiClient.create(view);
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(int operation,String phone) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The operation code is sent unchanged to the server. A 200 response gives no feedback
        // here, and only failure codes produce a toast.
        model.sendSmsCode(operation,phone,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code != 200) {
                    // Concatenating with "" turns a null detail into the text "null" instead of
                    // passing null to the toast.
                    T.ToastShowContent(""+data.detail);
                }
            }
        });
    }


    /**
     * 密码登录
     */
    public void loginByPassword(String tel, String password) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        model.login(tel,password,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                // Password and SMS login share the same success handling, so any change to token
                // storage only needs to be made in handleLoginResponse.
                handleLoginResponse(data);
            }
        });
    }

    /**
     * 短信登录
     */
    public void loginBySms(String tel, String code,String regChannel) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // regChannel is passed through as given, alongside the phone number and the code.
        model.smsLogin(tel,code,regChannel,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                handleLoginResponse(data);
            }
        });
    }

    /**
     * 重新设置登录密码
     */
    public void resetPassword(String tel, String vcode, String password) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The reset request sends the current session token along with the phone number, code and
        // new password.
        model.resetPassword(tel,vcode,password,UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code == 200) {
                    T.ToastShowContent("密码设置成功,请重新登录");
                    // The order matters. The session is cleared first, then every activity but
                    // MainActivity is finished, then the login screen opens on top of
                    // MainActivity.
                    UserSession.getInstance().logout();
                    ActivityStackManager.getInstance().finishAllExcept(MainActivity.class);
                    Intent intent = new Intent(view.getBaseActivity(), PawLoginActivity.class);
                    view.getBaseActivity().startActivity(intent);
                }else{
                    T.ToastShowContent(data.detail);
                }
            }
        });
    }

    /**
     * 处理登录返回的数据
     */
    private void handleLoginResponse(BaseResponse data) {
        // Three outcomes are possible. Code 200 stores the session, code 1 asks the user to log in
        // by SMS, and any other code, for example 500, toasts the server's detail.
        switch (data.code) {
            case 200:
                if (data.data != null) {
                    T.ToastShowContent("登录成功");
                    SmsEntity userInfoEntity = (SmsEntity) data.data;
                    String token = userInfoEntity.getToken();
                    // The preferences are opened with the application context, so the stored
                    // values do not depend on this activity staying alive.
                    SpUtil sp = SpUtil.getSpInstance(CommonApplication.getInstance());
                    sp.setToken(token);
                    sp.setLogin(true);
                    // The expiry is saved under the key "expires" next to the token and the login
                    // flag.
                    sp.putData("expires", userInfoEntity.getExpires());
                } else {
                    // A 200 response with no payload shows the detail with an icon and stores
                    // nothing.
                    T.ToastShow(R.drawable.ic_dialog_time,data.detail);
                }
                // showLoggedIn is called for every 200, whether or not the data was null.
                view.showLoggedIn();
                break;
            case 1:
                // Code 1 does not call showLoggedIn, so the view stays in its logged-out state.
                T.ToastShow("需要短信登录");
                break;
            default:
                T.ToastShow(data.detail);
                break;
        }
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void start() {
    }
}
