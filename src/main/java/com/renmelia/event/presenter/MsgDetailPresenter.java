/*
 * Loads one message by id with the session token and passes it to showMessageDetail on code 200;
 * other codes and errors produce no callback.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.MessageDetailContract;

import app.api.ApiClient;
import app.api.UserSession;

public class MsgDetailPresenter implements MessageDetailContract.Presenter {

    private MessageDetailContract.View view;
    private final ApiClient api;

    public MsgDetailPresenter(MessageDetailContract.View view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    public void loadMsgDetail(String id) {
        api.getMsgInfo(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    MsgEntity display = (MsgEntity) response.data;

                    view.showMessageDetail(display);
                    return ;
                }
            }
        });
    }

    @Override
    public void destroy() {
        api.destroy();
    }
}
