/*
 * Sends SMS verification codes and changes the account's mobile number. Each method makes one
 * ApiClient call and acts only in onSuccess, showing a toast and calling the
 * OrderStatusContract.View; errors are ignored. destroy releases the client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.LoginEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.contract.OrderStatusContract;

import app.api.ApiClient;
import app.api.UserSession;

/**
 * Handles SMS codes and phone number changes; the view is passed into the client through
 * ApiClient.create.
 */
public class LoginPresenter3 implements OrderStatusContract.Presenter {

    private OrderStatusContract.View view;
    private final ApiClient api;

    public LoginPresenter3(OrderStatusContract.View view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    /**
     * On code 200, data is cast to LoginEntity. Type 1 with is_register 0 shows the not-registered
     * toast, every other case shows the sent toast, and is_register is passed to showCount either
     * way. Other codes show response.detail.
     */
    public void sendSmsCode(String mobile, final int type) {
        api.sendSmsCode(type, mobile, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    LoginEntity loginEntity = (LoginEntity) response.data;
                    if (loginEntity.getIs_register() == 0 && type == 1) {
                        T.ToastShowContent("手机号未注册，请注册");
                    } else {
                        T.ToastShowContent("验证码发送成功");
                    }

                    view.showCount(loginEntity.getIs_register());
                } else {
                    T.ToastShowContent(response.detail);
                }
            }
        });
    }

    /**
     * Uses the session token. showPoints gets 200 on success and 201 for any other code; these are
     * values chosen here, so a 400 reply also gives 201.
     */
    public void changePhone(String mobile, String code) {
        api.updateMobile(UserSession.getInstance().getToken(), mobile, code, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    T.ToastShowContent("修改手机成功");
                    view.showPoints(200);
                } else {
                    view.showPoints(201);
                    T.ToastShowContent(response.detail);
                }
            }
        });
    }

    @Override
    public void destroy() {
        api.destroy();
    }
}
