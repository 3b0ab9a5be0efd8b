/*
 * Presenter for an expert detail screen that loads an expert's profile and scheme lists and sends
 * follow and unfollow requests. Every call goes through the ApiClient created from the view. The
 * view hears back only on response code 200, and a failure leaves it as it is. Only loadExpertInfo
 * shows and dismisses the activity's loading indicator, while follow and cancelFollow run without
 * it.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.contract.ExpertListContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class ExpertPresenter implements ExpertListContract.ExpertListPresenter {

    private ExpertListContract.ExpertListView view;

    private final ApiClient api;

    public ExpertPresenter(ExpertListContract.ExpertListView view) {
        this.view = view;
        api = ApiClient.create(view);
    }

    public void follow(String id) {
        api.followExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    T.ToastShowContent("关注成功");
                    view.showFollowed();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 加载专家方案列表，type 为 "1" 或 "2" 时分别回调不同的列表
     */
    public void loadExpertsByType(String experts, final String oderBy, final String type, String page) {
        // No session token is sent with this request, unlike the other calls in this class.
        api.getExpertSchemeList(experts, oderBy, type, page, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    // type must be non-null because equals is called on it, and a value such as
                    // "3" still succeeds but reaches neither list.
                    if (type.equals("1")) {
                        view.showHistorySchemes(data);
                    } else if (type.equals("2")) {
                        view.showSchemes(data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void loadExpertInfo(String expertId) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The loading indicator shown above is dismissed in both callbacks, so it clears whether
        // the request succeeds or fails.
        api.getExpertInfo(UserSession.getInstance().getToken(), expertId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (object.code == 200) {
                    // The payload is cast straight to ExpertEntity, so the endpoint must return
                    // that type whenever the code is 200.
                    view.showExpert((ExpertEntity) object.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }
        });
    }

    public void cancelFollow(String expertId) {
        // Same flow as follow, except that a success calls showUnfollowed, and no loading
        // indicator is involved.
        api.unFollowExpert(UserSession.getInstance().getToken(), expertId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    T.ToastShowContent("已取消关注");
                    view.showUnfollowed();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        api.destroy();
    }

}
