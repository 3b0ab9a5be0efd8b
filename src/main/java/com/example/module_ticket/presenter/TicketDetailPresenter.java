/*
 * Backs a ticket detail screen: it verifies a ticket number, loads a ticket order and an article
 * by id, and sends the requests behind the uncollect and collect actions. Every request carries
 * the UserSession token and goes to the ApiClient built from the view. Only a code-200 reply
 * reaches the view. verifyTicket alone shows the server's detail text as a toast when the code is
 * not 200. destroy releases the ApiClient.
 */
package com.example.module_ticket.presenter;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;

public class TicketDetailPresenter implements TicketContract.TicketPresenter {

    private TicketContract.TicketView view;
    private final ApiClient model;

    public TicketDetailPresenter(TicketContract.TicketView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    public void verifyTicket(String number) {
        // Verification goes through getUsableOrderNum, the same call TicketListPresenterImpl and
        // TicketOrderPresenterImpl use.
        model.getUsableOrderNum(UserSession.getInstance().getToken(), number, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> t) {
                if(t.code == 200){
                    view.showResult(t.data);
                }else {
                    T.ToastShowContent(t.detail);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Same request as ArticleTicketPresenterImpl.loadTicket, but the result goes to showTicket.
     */
    public void loadTicket(String id) {
        model.getTicketOrderInfo(UserSession.getInstance().getToken(), id, new OnSubscribe<TicketEntity>() {
            @Override
            public void onSuccess(BaseResponse<TicketEntity> t) {
                if(t.code == 200){
                    TicketEntity ticket = t.data;
                    view.showTicket(ticket);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Same request as ArticleTicketPresenterImpl.loadArticle, but the result goes to showArticle.
     */
    public void loadArticle(String id) {
        model.getMediaInfo(UserSession.getInstance().getToken(), id, new OnSubscribe<ArticleEntity>() {
            @Override
            public void onSuccess(BaseResponse<ArticleEntity> t) {
                if (t.code == 200) {
                    ArticleEntity article = t.data;
                    view.showArticle(article);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Sends couponUnifiedOrder for id. A 200 reply triggers onUncollectSuccess with no data, and
     * anything else is ignored.
     */
    public void uncollectTicket(String id) {
        model.couponUnifiedOrder(UserSession.getInstance().getToken(), id, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> response) {
                if (response.code == 200) {
                    view.onUncollectSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Sends cancelTicket for id; a 200 reply triggers onCollectSuccess with no payload.
     */
    public void collectTicket(String id) {
        model.cancelTicket(UserSession.getInstance().getToken(), id, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> response) {
                if (response.code == 200) {
                    view.onCollectSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {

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
