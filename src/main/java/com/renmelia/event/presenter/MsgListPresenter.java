/*
 * Runs the message requests behind MsgListFragment: the latest unread message, cursor-based pages
 * of one category, and deletion. Each call uses the UserSession token and reports to
 * MessageContract.View only on code 200, so failures and errors leave the view without a callback.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.MessageContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class MsgListPresenter implements MessageContract.Presenter {

    private MessageContract.View view;
    private final ApiClient api;

    public MsgListPresenter(MessageContract.View view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    public void loadMessages() {
        api.getLatestUnread(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    MsgEntity entity = (MsgEntity) response.data;

                    view.showMessage(entity);
                    return ;
                }
            }
        });
    }

    /**
     * lastId is sent as the cursor, and null asks for the first page; data is cast to a List of
     * MsgEntity.
     */
    public void loadMsgPage(Integer messageAssort, Integer limit, final String lastId) {
        api.getMsgList(UserSession.getInstance().getToken(), messageAssort, limit, lastId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    List<MsgEntity> display = (List<MsgEntity>) response.data;
                    view.showMessageList(display);
                    return ;
                }
            }
        });
    }

    /**
     * msgId is final so the callback can hand it back to showError, which removes that row from
     * the list.
     */
    public void deleteMessage(final String msgId) {
        api.deleteMsg(UserSession.getInstance().getToken(), msgId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 200) {
                    view.showError(msgId);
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
