/*
 * Loads three lists for a shop screen: available tickets, shop orders filtered by several
 * criteria, and expired tickets. Each method hands an OnSubscribe callback to the ApiClient made
 * from the view. Response data goes to the matching view method only on code 200, and other codes
 * or errors leave the view as it was. destroy releases the ApiClient.
 */
package com.example.module_ticket.presenter;

import app.api.ApiClient;
import app.api.UserSession;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;

import java.util.List;

public class ShopTicketPresenterImpl implements ShopTicketContract.ShopTicketPresenter {

    private ShopTicketContract.ShopTicketView view;
    private final ApiClient model;

    public ShopTicketPresenterImpl(ShopTicketContract.ShopTicketView view) {
        this.view = view;
        model = ApiClient.create(view);
    }

    public void loadTickets(String userId, String shopId) {
        // Passes shopId before userId and, unlike the other two loaders, sends no session token.
        model.getTicketList(shopId, userId, new OnSubscribe<List<TicketEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<TicketEntity>> t) {
                if (t.code == 200) {
                    List<TicketEntity> tickets = t.data;
                    view.showTickets(tickets);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * All eight filters are forwarded as strings in this exact order after the session token; none
     * is checked or defaulted here.
     */
    public void loadShopOrders(String shopId, String orderNo, String time, String type, String orderLv,
                               String searchInfo, String todayOrder, String orderStatus) {
        model.getTicketCouponOrderList(
                UserSession.getInstance().getToken(),
                shopId,
                orderNo,
                time,
                type,
                orderLv,
                searchInfo,
                todayOrder,
                orderStatus,
                new OnSubscribe<List<ShopOrderEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ShopOrderEntity>> t) {
                        if (t.code == 200) {
                            List<ShopOrderEntity> orders = t.data;
                            view.showShopOrders(orders);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Requests getTicketOrderList with the token, userId, then shopId, and shows the result
     * through showExpiredTickets.
     */
    public void loadExpiredTickets(String userId, String shopId) {
        model.getTicketOrderList(UserSession.getInstance().getToken(), userId, shopId, new OnSubscribe<List<TicketEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<TicketEntity>> t) {
                if (t.code == 200) {
                    List<TicketEntity> tickets = t.data;
                    view.showExpiredTickets(tickets);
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
