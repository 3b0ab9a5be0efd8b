/*
 * Presenter for a list of followed experts' schemes, with follow and unfollow actions. loadRecords
 * pages through the followed list by specialty and hands each page to showSchemes. follow and
 * cancelFollow wrap their request in the activity's loading indicator and dismiss it on success
 * and on failure. Every call reads the current session token and updates the view only when the
 * response code is 200.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.SchemeListContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class FollowPresenter implements SchemeListContract.SchemeListPresenter {

    private SchemeListContract.SchemeListView view;

    private final ApiClient api;

    public FollowPresenter(SchemeListContract.SchemeListView view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    public void follow(String id) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        api.followExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (object.code == 200) {
                    T.ToastShowContent("关注成功");
                    view.showFollowed();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }
        });
    }

    public void loadRecords(String specialty, String page) {
        // No loading indicator is shown here, and a failure or a non-200 code leaves the current
        // list as it is.
        api.getFollowExpertList(UserSession.getInstance().getToken(), specialty, page, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    view.showSchemes(data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void cancelFollow(String id) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        api.unFollowExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                // Without code 200 the indicator is still dismissed, but showUnfollowed is not
                // called.
                if (object.code == 200) {
                    T.ToastShowContent("已取消关注");
                    view.showUnfollowed();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Releases the ApiClient created in the constructor, so call it once the view is going
        // away.
        api.destroy();
    }

}
