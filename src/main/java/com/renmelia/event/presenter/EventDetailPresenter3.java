/*
 * Fetches one event record by two routes and shows it in two view modes. loadEventList sends an
 * event id to getInfoDetails and shows the result through showLiveEvent. loadEventDetail sends an
 * order number to getOrderInfo and shows the result through showReplay. Both calls send the
 * session token and cast the payload to LsEventListBean. Both drop errors and non-200 codes
 * without calling the view.
 */
package com.renmelia.event.presenter;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.LiveEventContract;

import app.api.ApiClient;
import app.api.UserSession;

/**
 * 直播详情Presenter
 */
public class EventDetailPresenter3 implements LiveEventContract.LiveEventPresenter {

    private LiveEventContract.LiveEventView view;
    private final ApiClient model;

    public EventDetailPresenter3(LiveEventContract.LiveEventView view) {
        this.view = view;
        // Created with create(view), which ties the client to this view, unlike the banner and
        // search presenters.
        model = ApiClient.create(view);
    }

    public void loadEventList(String eventId) {
        model.getInfoDetails(UserSession.getInstance().getToken(), eventId,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Any code other than 200 leaves the view untouched, with no toast or empty state.
                if (data.code == 200) {
                    LsEventListBean liveRoomBean = (LsEventListBean) data.data;
                    view.showLiveEvent(liveRoomBean);
                }
            }
        });
    }


    public void loadEventDetail(String lsOrderNbr) {
        model.getOrderInfo(UserSession.getInstance().getToken(), lsOrderNbr,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Same bean type as the live path, so the view decides through showReplay how to
                // present a playback record.
                if (data.code == 200) {
                    LsEventListBean playbackBean = (LsEventListBean) data.data;
                    view.showReplay(playbackBean);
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
