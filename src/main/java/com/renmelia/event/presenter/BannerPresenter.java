/*
 * Loads banner adverts and hands them to a BannerAdvertView helper for binding. loadAdverts sends
 * the advert type and the session token through the ApiClient. On a 200 response the payload is
 * cast to a list of AdvertEntity and passed to the view's showBanners. bindBanner is a separate
 * call that forwards any advert list and BannerPager to the helper, and destroy releases the
 * client.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.contract.AdvertBannerContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

/**
 * 广告轮播图Presenter
 */
public class BannerPresenter implements AdvertBannerContract.AdvertBannerPresenter {

    private AdvertBannerContract.AdvertBannerView view;
    private final ApiClient model;
    private final BannerAdvertView bannerHelper;

    public BannerPresenter(AdvertBannerContract.AdvertBannerView view) {
        this.view = view;
        // Built with createWithoutView, so the client is not given the view, unlike presenters
        // that use create(view).
        model = ApiClient.createWithoutView();
        // The helper is built from the view's activity during construction, so getBaseActivity()
        // must already return it when the presenter is created.
        bannerHelper = new BannerAdvertView(view.getBaseActivity());
    }


    @Override
    public void loadAdverts(String advertisingType) {
        model.getAdvertList(advertisingType, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    // Unchecked cast, which relies on the network layer having already turned the
                    // payload into AdvertEntity objects.
                    List<AdvertEntity> adverts = (List<AdvertEntity>) data.data;
                    view.showBanners(adverts);
                }
            }
        });
    }

    @Override
    public void bindBanner(List<AdvertEntity> adverts, BannerPager<AdvertEntity> banner) {
        bannerHelper.onAdvertsReady(adverts, banner);
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void start() {

    }
}
