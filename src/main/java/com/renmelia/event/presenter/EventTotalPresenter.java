/*
 * Presenter for an event totals screen that issues three independent ApiClient requests and routes
 * each 200 response to a matching view callback. Only queryRecordList reports failures, by passing
 * null to showEventList; the other two requests drop errors and non-200 codes. The model is
 * created from the view and released in destroy().
 */
package com.renmelia.event.presenter;

import app.api.ApiClient;
import app.api.UserSession;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.event.contract.EventTotalContract;

import java.util.List;

public class EventTotalPresenter implements EventTotalContract.Presenter {
    private EventTotalContract.View view;
    private final ApiClient model;

    public EventTotalPresenter(EventTotalContract.View view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    /**
     * The id argument is not sent; the request carries only the session token, and a 200
     * response's GameSelectEntity goes to showGameSelect.
     */
    public void loadGameSelect(String id) {
        model.getChooseGameList(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    GameSelectEntity data = (GameSelectEntity) result.data;
                    view.showGameSelect(data);
                }
            }
        });
    }

    public void loadEventTotal(String leagueId, String isFilter) {
        model.getTotal(UserSession.getInstance().getToken(), leagueId, isFilter, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    EventTotalEntity data = (EventTotalEntity) result.data;
                    view.showTotal(data);
                }
            }
        });


    }

    /**
     * getEventList2 receives no session token, only the filter values in this exact order.
     */
    public void queryRecordList(String leagueId, String isFilter, String unitPrice, String unitPriceMax, String bets, String vipLevel, String label_ids, String schedule, String auth, String real_name, Integer type) {
        model.getEventList2(leagueId, isFilter, unitPrice, unitPriceMax, bets, vipLevel, label_ids, schedule, auth, real_name, type, new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                // Errors and non-200 codes both call showEventList(null), so the view must accept
                // null as a failed or empty result.
                view.showEventList(null);
            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (result.code == 200) {
                    List data = (List) result.data;
                    view.showEventList(data);
                } else {
                    view.showEventList(null);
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
