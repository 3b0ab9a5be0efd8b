/*
 * Presenter for the home screen that loads adverts, event listings and league lists through
 * ApiClient, each passing a 200 response's list to its own view callback and ignoring failures.
 * Banner display is delegated: the constructor builds a BannerAdvertView from the view's activity,
 * and showBanners hands adverts and a pager to it. The model is created without the view and
 * released in destroy().
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.contract.HomeContract;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private final ApiClient model;
    private BannerAdvertView bannerHelper;


    public HomePresenter(HomeContract.View view) {
        this.view = view;
        model = ApiClient.createWithoutView();
        // Built eagerly, so view.getBaseActivity() must already return an activity when the
        // presenter is constructed.
        bannerHelper = new BannerAdvertView(view.getBaseActivity());
    }

    public void loadBanners(String type) {
        model.getAdvertList(type, UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showAdverts(data);
                }
            }
        });


    }

    @Override
    public void loadEventListing(String leagueId, String unitPrice, String unitPriceMax, String isFilter, String recently, String label_ids, String resultType, String vipLevel, String coinType, String schemeNum, String rights, String realName, Integer type) {
        model.getEventList(leagueId, unitPrice, unitPriceMax, isFilter, recently, label_ids, resultType, vipLevel, coinType, schemeNum, rights, UserSession.getInstance().getToken(), realName, type, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showEventList(data);
                }
            }
        });
    }

    /**
     * No request is made here; the caller supplies the adverts, for example those received through
     * showAdverts after loadBanners.
     */
    public void showBanners(List<AdvertEntity> advertEntities, BannerPager<AdvertEntity> bannerPager) {
        bannerHelper.onAdvertsReady(advertEntities, bannerPager);
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void getLeagueList(String type, String plays) {
        // League lists are requested with no session token, only type and plays.
        model.getLeagueList(type, plays, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showLeagueList(data);
                }
            }
        });
    }

    @Override
    public void start() {

    }


}
