/*
 * Fetches an article or a ticket order by id for the bound view, and each request carries the
 * current UserSession token. Both loaders hand an OnSubscribe callback to the ApiClient built from
 * the view. That callback forwards response.data to the matching view method only when the
 * response code is 200. start and destroy are empty.
 */
package com.example.module_ticket.presenter;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;

public class ArticleTicketPresenterImpl implements ArticleTicketContract.ArticleTicketPresenter {

    private ArticleTicketContract.ArticleTicketView view;
    /**
     * Created once in the constructor from the view and shared by both loaders.
     */
    private final ApiClient model;

    public ArticleTicketPresenterImpl(ArticleTicketContract.ArticleTicketView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    public void loadArticle(String id) {
        model.getMediaInfo(UserSession.getInstance().getToken(), id, new OnSubscribe<ArticleEntity>() {
            @Override
            public void onSuccess(BaseResponse<ArticleEntity> response) {
                // Any other code leaves the view unchanged, and so does an error reaching onError.
                if (response.code == 200) {
                    ArticleEntity article = response.data;
                    view.showArticleDetail(article);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void loadTicket(String id) {
        model.getTicketOrderInfo(UserSession.getInstance().getToken(), id, new OnSubscribe<TicketEntity>() {
            @Override
            public void onSuccess(BaseResponse<TicketEntity> response) {
                if (response.code == 200) {
                    TicketEntity ticket = response.data;
                    view.showTicketDetail(ticket);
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

    }
}
