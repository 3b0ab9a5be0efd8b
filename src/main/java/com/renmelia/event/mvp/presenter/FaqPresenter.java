/*
 * Loads FAQ article lists for a view. loadArticles calls the API client with the session token and
 * passes only successful results to view.showArticles. start does nothing, and destroy releases
 * the client.
 */
package com.renmelia.event.mvp.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.ArticleContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

/**
 * 常见问题：按分类加载文章列表
 */
public class FaqPresenter implements ArticleContract.Presenter {

    private ArticleContract.View view;
    private final ApiClient model;

    public FaqPresenter(ArticleContract.View view) {
        this.view = view;
        // The client is built from the view and lives until destroy is called.
        model = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    /**
     * 文章按 latest_id 分页，page 为 "1" 时取第一页
     */
    public void loadArticles(String categoryId, String limit, String latestId, String hasVideo, String page) {
        // Page "1" sends no latest_id, so the list starts from the top. Any other page sends the
        // given latestId as the cursor for where the next page begins.
        model.getMediaList(UserSession.getInstance().getToken(), categoryId, limit,
                "1".equals(page) ? null : latestId, hasVideo, null, new OnSubscribe() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Responses with any code other than 200 are dropped, so the view is not
                        // called for them.
                        if (response.code == 200) {
                            view.showArticles((List) response.data);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        model.destroy();
    }
}
