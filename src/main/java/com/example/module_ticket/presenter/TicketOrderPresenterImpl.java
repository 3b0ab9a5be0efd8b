/*
 * Drives a ticket purchase screen: it loads a shop's ticket gears, places an order, fetches a used
 * ticket by id and verifies a ticket code. Requests go through the ApiClient built from the view,
 * and their results reach the view only on code 200. When createOrder gets any other code, it
 * shows the server's detail text as a toast. destroy releases the ApiClient.
 */
package com.example.module_ticket.presenter;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketGearEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;

import java.util.List;

public class TicketOrderPresenterImpl implements TicketOrderContract.TicketOrderPresenter {

    private TicketOrderContract.TicketOrderView view;
    private final ApiClient model;

    public TicketOrderPresenterImpl(TicketOrderContract.TicketOrderView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    /**
     * Shows the loading indicator before the request and dismisses it on success and on error. The
     * view's getBaseActivity must return a CommonBaseActivity, or the cast throws.
     */
    public void loadGears(String shopId) {
        ((CommonBaseActivity)view.getBaseActivity()).showLoading();
        model.getTicketGearList(shopId, new OnSubscribe<List<TicketGearEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<TicketGearEntity>> t) {
                ((CommonBaseActivity)view.getBaseActivity()).dismissLoading();
                if (t.code == 200) {
                    List<TicketGearEntity> gearEntities = t.data;
                    view.showGears(gearEntities);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ((CommonBaseActivity)view.getBaseActivity()).dismissLoading();
            }
        });
    }

    /**
     * Buys couponCount tickets of couponId at shopId with the session token and remark; the
     * created TicketEntity goes to showCreatedTicket. No loading indicator is shown here.
     */
    public void createOrder(String shopId, String couponId, int couponCount, String remark) {
        model.buyTicket(UserSession.getInstance().getToken(), shopId, couponId, couponCount, remark, new OnSubscribe<TicketEntity>() {
            @Override
            public void onSuccess(BaseResponse<TicketEntity> t) {
                if (t.code == 200) {
                    TicketEntity order = t.data;
                    view.showCreatedTicket(order);
                }else {
                    T.ToastShowContent(t.detail);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Fetches by ticketId alone, with no session token.
     */
    public void loadUsedTicket(String ticketId) {
        model.getTicketInfo(ticketId, new OnSubscribe<TicketEntity>() {
            @Override
            public void onSuccess(BaseResponse<TicketEntity> t) {
                if (t.code == 200) {
                    TicketEntity order = t.data;
                    view.showUsedTicket(order);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Same getUsableOrderNum check as TicketDetailPresenter.verifyTicket, but a non-200 reply
     * shows no toast.
     */
    public void verifyTicket(String code) {
        model.getUsableOrderNum(UserSession.getInstance().getToken(), code, new OnSubscribe<BaseRespEntity>() {
            @Override
            public void onSuccess(BaseResponse<BaseRespEntity> t) {
                if (t.code == 200) {
                    view.showResult(t.data);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        model.destroy();
    }
}
