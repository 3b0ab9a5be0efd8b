/*
 * Loads one article for ArticleDetailContract.View through an ApiClient built from that view. It
 * calls getMediaInfo with the current session token, and the result reaches view.showArticle only
 * when the response code is 200. Errors and any other code are dropped without notifying the view,
 * and destroy releases the client.
 */
package com.renmelia.event.home.details;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.ArticleDetailContract;

import app.api.ApiClient;
import app.api.UserSession;

public class ArticlePresenter implements ArticleDetailContract.Presenter {
    private ArticleDetailContract.View view;
    private final ApiClient api;

    public ArticlePresenter(ArticleDetailContract.View view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        api.destroy();
    }

    public void loadArticle(String id) {
        api.getMediaInfo(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onError(Throwable e) { }

            @Override
            public void onSuccess(BaseResponse response) {
                // A response with any code other than 200, for example 401, returns here, so the
                // view keeps whatever it showed before.
                if (200 != response.code) return;
                // The payload is cast to ArticleEntity, so this call expects getMediaInfo to put
                // that type in data.
                ArticleEntity data = (ArticleEntity) response.data;
                view.showArticle(data);
            }
        });
    }
}
