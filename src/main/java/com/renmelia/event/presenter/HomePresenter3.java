/*
 * Backs a home screen with four independent loads: adverts, a scheme list, the latest event data
 * and a replay room list. Each load calls one ApiClient method and, on a 200 response, casts the
 * payload and hands it to one view method. Errors and other codes are dropped without a view call.
 * bindBanner forwards an advert list and pager to a BannerAdvertView built from the activity
 * captured in the constructor. This code requires no order between the loads, and destroy releases
 * the client.
 */
package com.renmelia.event.presenter;

import android.app.Activity;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.contract.EventHomeContract;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

/**
 * 精选赛事Presenter
 */
public class HomePresenter3 implements EventHomeContract.EventHomePresenter {

    private EventHomeContract.EventHomeView view;
    private ApiClient model;
    /**
     * Captured once at construction and used only to build the banner helper.
     */
    private Activity activity;
    private final BannerAdvertView bannerHelper;

    public HomePresenter3(EventHomeContract.EventHomeView view) {
        this.view = view;
        activity = view.getBaseActivity();
        // Created without the view, so nothing here ties the client to this view.
        model = ApiClient.createWithoutView();
        bannerHelper = new BannerAdvertView(activity);
    }

    /**
     * 加载图片
     */
    @Override
    public void loadEventData(String advertisingType) {
        // Only this load sends the session token; the other three requests go out without it.
        model.getAdvertList(advertisingType,UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    List<AdvertEntity> adverts = (List<AdvertEntity>) data.data;
                    view.showAdverts(adverts);
                }
            }
        });
    }

    /**
     * 加载综合方案
     */
    @Override
    public void loadEventList(String gameId, String leagueId, String teamId, String startTime, String endTime, String sortType, String direction, String startIndex, String size, String keyword) {
        // All ten filter, sort and paging arguments are strings passed straight through, so the
        // caller must already have formatted them, for example startIndex "0" and size "10".
        model.getSchemeList(gameId, leagueId, teamId, startTime, endTime, sortType, direction, startIndex, size, keyword, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    List list = (List) data.data;
                    view.showSchemeList(list);
                }
            }
        });
    }

    /**
     * 综合轮播图
     */
    @Override
    public void bindBanner(List<AdvertEntity> adverts, BannerPager<AdvertEntity> banner) {
        // The same helper pattern as BannerPresenter: this presenter only forwards the data, and
        // the pager setup happens in BannerAdvertView.
        bannerHelper.onAdvertsReady(adverts, banner);
    }

    /**
     * 加载赛事信息
     */
    public void loadEventInfo(String gameId) {
        model.getEventLatestList(gameId, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    // Unlike the other loads, this payload is a single LsEventListDataEntity
                    // rather than a list.
                    LsEventListDataEntity listDataEntity = (LsEventListDataEntity) data.data;
                    view.showEventData(listDataEntity);
                }
            }
        });
    }

    /**
     * 精彩回看
     */
    @Override
    public void getLiveRoomList(String mediaType, String eventCode, String pageNo, String pageSize) {
        // Page number and page size are strings, sent unchanged along with the media type and
        // event code.
        model.getLiveRoomList(mediaType, eventCode, pageNo, pageSize, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data.code == 200) {
                    List videoBeans = (List) data.data;
                    view.showLiveVideos(videoBeans);
                }
            }
        });
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void start() {
    }
}
