/*
 * Fetches a paged, month-filtered expert list and follows or unfollows an expert, sending the
 * session token with each call through one shared ApiClient. Each success callback acts only when
 * the reply code is 200. A failed list load passes null to the view. Follow and unfollow failures
 * are dropped without any view call or toast.
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.contract.ExpertRankContract;

import java.util.List;

public class FollowPresenter2 implements ExpertRankContract.ExpertRankPresenter {

    /**
     * Built from the view in the constructor and used by every request here; destroy releases it.
     */
    private final ApiClient api;
    private ExpertRankContract.ExpertRankView view;

    public FollowPresenter2(ExpertRankContract.ExpertRankView view) {
        this.view = view;
        this.api = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        api.destroy();
    }

    /**
     * All four arguments go to getExpertList as strings, unparsed and unchecked.
     */
    public void loadFollowers(String id, String page, String year, String month) {
        api.getExpertList(UserSession.getInstance().getToken(), id, page, year, month, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    // A reply with any other code is dropped, so the view gets no call at all.
                    List expertEntityList = (List) base.data;
                    view.showExperts(expertEntityList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view receives null rather than an empty list, so showExperts must
                // handle null.
                view.showExperts(null);
            }
        });
    }

    public void follow(String id) {
        api.followExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    T.ToastShowContent("关注成功");
                    // A successful follow calls showFollowed, but unfollow calls showLoading; the
                    // view uses these two calls to tell the results apart.
                    view.showFollowed();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Same flow as follow, but a 200 reply shows the cancel toast and calls showUnfollowed.
     */
    public void unfollow(String id) {
        api.unFollowExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    T.ToastShowContent("已取消关注");
                    view.showUnfollowed();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
