/*
 * Presenter for phone login: sendVerifyCode requests an SMS code and reports registration status,
 * and login verifies phone and code, reporting the outcome as a status number. Both use the model
 * created from the view, released in destroy().
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.LoginEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.CounterContract;

public class LoginPresenter implements CounterContract.Presenter {
    private CounterContract.View view;
    private final ApiClient model;

    public LoginPresenter(CounterContract.View view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    public void sendVerifyCode(String phone, int type) {
        model.sendSmsCode(type, phone, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    LoginEntity data = (LoginEntity) result.data;
                    // With type 1 and is_register 0 the toast prompts registration; any other
                    // combination, e.g. type 2 with is_register 0, shows the sent toast, and in
                    // both cases showCount receives is_register.
                    if (data.getIs_register() == 0 && type == 1) {
                        T.ToastShowContent("手机号未注册，请注册");
                    } else {
                        T.ToastShowContent("验证码发送成功");
                    }
                    view.showCount(data.getIs_register());
                }
            }

        });
    }

    public void login(String phone, String code, String type) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // Sent through idCardVerify with the current token; a network error only hides the loading
        // indicator and calls no view method.
        model.idCardVerify(UserSession.getInstance().getToken(), phone, code, type, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse result) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                // The server code collapses to two values: 200 passes through as 200, and any
                // other code, for example 401, becomes 201.
                if (result.code == 200) {
                    view.showIndex(200);
                } else {
                    view.showIndex(201);
                }

            }
        });

    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        model.destroy();
    }
}
