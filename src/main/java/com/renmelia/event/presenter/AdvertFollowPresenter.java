/*
 * Presenter for a banner screen that fetches advert lists and an expert list, binds adverts to a
 * banner pager, and sends follow and unfollow requests. Each request goes through the ApiClient
 * built from the view and reads the current session token at call time. A response reaches the
 * view only when its code is 200. Follow and unfollow show the activity's loading indicator before
 * the request and dismiss it in both callbacks. destroy releases the ApiClient and should be the
 * last call.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.contract.BannerContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class AdvertFollowPresenter implements BannerContract.Presenter {

    private BannerContract.View view;

    private final ApiClient api;

    private final BannerAdvertView bannerLoader;

    public AdvertFollowPresenter(BannerContract.View view) {
        this.view = view;
        api = ApiClient.create(view);
        // Built once from the view's activity, so the view must already return its activity when
        // the presenter is constructed.
        bannerLoader = new BannerAdvertView(view.getBaseActivity());
    }

    @Override
    public void loadAdverts(String newsId) {
        api.getAdvertList(newsId, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Any other code leaves the view untouched, and the data is cast to a raw List
                // without checking its element type.
                if (object.code == 200) {
                    List data = (List) object.data;
                    view.showAdverts(data);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void loadAdvertGroup(String win, String red, String level, String page) {
        // Unlike getAdvertList, this call takes the token first, then the filter and page
        // arguments in the order received.
        api.getExpertList(UserSession.getInstance().getToken(), win, red, level, page, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object.code == 200) {
                    List data = (List) object.data;
                    view.showExperts(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure passes null, so showExperts must accept null as well as a list, while
                // a non-200 success calls nothing at all.
                view.showExperts(null);
            }
        });
    }

    @Override
    public void bindBanner(final List<AdvertEntity> domainAdvertEntityList, BannerPager<AdvertEntity> bannerPager) {
        // Binding is handed to the loader created in the constructor, so every call shares that
        // one instance.
        bannerLoader.onAdvertsReady(domainAdvertEntityList, bannerPager);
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

    public void cancelFollow(String id) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        api.unFollowExpert(UserSession.getInstance().getToken(), id, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse object) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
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
        api.destroy();
    }
}
